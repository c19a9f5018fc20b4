/*
 * Shows either a web page or an HTML string, with optional PDF viewing, a font override, file
 * upload through image capture, and like/dislike feedback on a guide post. A factory method stores
 * the options in the arguments. onViewCreated calls loadArguments, which picks one of two web
 * views as activeWebView, lays it out and hands off to setupWebView. setupWebView configures
 * settings and clients and chooses how to load: inline HTML, a font-restyled copy fetched by
 * HtmlLoadTask, or loadContent. The loader, the helpful-content panel and the feedback bottom
 * sheet are driven by callbacks from the task and the feedback presenter.
 */
package alrelio.android.consumer.common.webView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.map.BaseFragment;

import devicefeatures.AppConstants;
import app.config.FeatureFlags;

import app.di3.ActivityInjector;

import no.LikeDislikeView;

import org.jsoup.Jsoup;

import logging.Logger;

import mvp.BaseView;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.base.sdk.common.CommonActivityResult;

import app.config.AppHelper;
import app.config.EventBus;
import app.config.PermissionHelper;

import app.webview.ListenerWebViewClient;
import app.webview.UrlHandlingWebViewClient;

public class WebFragment extends BaseFragment implements LikeDislikeView {

    /**
     * Fetches the page off the main thread with Jsoup, adds a style block that sets a custom font
     * and size, and loads the rewritten HTML into the fragment's active web view. The fragment is
     * held weakly so that a finishing task does not keep a destroyed fragment alive. The context
     * is read once, at construction.
     */
    private static class HtmlLoadTask extends AsyncTask<Void, Void, Document> {

        private final String url;
        private final WeakReference<WebFragment> fragmentRef;
        private final Context context;

        HtmlLoadTask(WebFragment fragment, String url) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.url = url;
            this.context = fragment.getContext();
        }

        @Override
        protected Document doInBackground(Void[] objects) {
            try {
                // The blocking fetch runs here on the background thread; any exception from it or
                // from the styling is logged and becomes a null result.
                Document doc = Jsoup.connect(url).get();
                Element head = doc.head();
                final Context ctx = context;
                // The context check comes after the fetch, so a null context still costs a network
                // request but skips the styling and returns null.
                if (ctx == null) return null;

                head.append("<style type=\"text/css\">\n"
                        + "@font-face {\n"
                        + "    font-family: MyFont;\n"
                        + "    src: url(\"" + AppHelper.getFontUrl(91, ctx) + "\")\n"
                        + "}\n"
                        + "*{\n"
                        + "font-family: inherit;\n"
                        + "}\n"
                        + " .class1 {\n"
                        + "    font-family: MyFont;\n"
                        + "    font-size: " + ctx.getString(R.string.fontSize) + ";\n"
                        + "}</style>");

                Element element = doc.body();
                // Only the body's direct children get class1; deeper elements pick up the font
                // through the inherit rule on every element.
                element.children().addClass("class1");
                return doc;
            } catch (Exception e) {
                Logger.error(e.getLocalizedMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Document aVoid) {
            WebFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // A null document leaves the view unchanged, but the progress is hidden either way.
                if (aVoid != null) {
                    Logger.info(aVoid.outerHtml());
                    // Using the document's location as the base URL lets relative links, images
                    // and stylesheets in the fetched page resolve against the page's own address.
                    fragment.activeWebView.loadDataWithBaseURL(aVoid.location(), aVoid.outerHtml(), "text/html", "UTF-8", null);
                }
                fragment.hideProgress();
            }
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            WebFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            // This pairs with hideProgress in onPostExecute; if the fragment has gone, the loader
            // is left untouched.
            fragment.showProgress();
        }
    }

    /**
     * Argument keys: each factory writes under them and loadArguments reads them back, so the two
     * must stay in step.
     */
    private static final String URL = "URL";
    private static final String HTML_CONTENT = "HtmlContent";
    private static final String DIVIDER = "Divider";
    private static final String SHOULD_SHOW_MARGIN = "ShouldShowMargin";
    private static final String SHOULD_SHOW_HELPFUL_CONTENT = "ShouldShowHelpfulContent";
    private static final String SHOULD_OVERRIDE_FONT = "ShouldOverrideFont";
    private static final String SHOULD_REDIRECT_URL = "ShouldRedirectUrl";
    private static final String SHOULD_OPEN_IN_BROWSER = "shouldOpenInBrowser";
    private static final String IS_PDF = "is_pdf";
    private static final String GUIDE_POST = "guidePost";

    /**
     * Pending callback from a file input on the page. At most one is held, and the code answers it
     * once, with file URIs or null, and then clears it.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @BindView(R.id.wvBrowse)
    WebView wvBrowseFont;
    @BindView(R.id.wvBrowseUrl)
    WebView wvBrowseUrl;
    @BindView(R.id.loader)
    CircularProgressIndicator loader;
    @BindView(R.id.rlHelpfulContent)
    RelativeLayout rlHelpfulContent;
    @BindView(R.id.divider)
    View divider;

    /**
     * Status codes sent to the feedback presenter; onFeedbackResult compares the returned status
     * with likeStatus to pick its default texts.
     */
    private final int likeStatus = 1;
    private final int dislikeStatus = 2;

    LikeDislikePresenter feedbackPresenter;

    private boolean showMargin;
    /**
     * Whichever of the two bound web views loadArguments chose; every later load, setting and
     * layout change goes to this view.
     */
    private WebView activeWebView;
    private boolean isPdf;
    private boolean showDivider;
    private boolean showHelpfulContent;
    private GuidePost guidePost;
    /**
     * Soft-input mode to restore in onDestroy; it stays ADJUST_RESIZE if onViewCreated returned
     * before reading the window's mode.
     */
    private int savedSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    /**
     * Created as a field initializer, so the result registration exists from construction, before
     * any file chooser can launch the capture screen.
     */
    private final CommonActivityResult<Intent, ActivityResult> activityResultLauncher =
            CommonActivityResult.registerActivityForResult(this);

    /**
     * Builds the fragment without guide-post data. loadArguments then falls back to isPdf false,
     * helpful content true and a null guidePost, and the null guidePost keeps the helpful-content
     * panel hidden.
     */
    public static WebFragment newInstance(String url, String pageContent, boolean shouldRedirectUrl, boolean shouldShowMargin, boolean shouldDivider, boolean shouldOpenInBrowser, boolean shouldOverrideFont) {
        WebFragment webFragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(HTML_CONTENT, pageContent);
        args.putBoolean(DIVIDER, shouldDivider);
        args.putBoolean(SHOULD_SHOW_MARGIN, shouldShowMargin);
        args.putBoolean(SHOULD_OVERRIDE_FONT, shouldOverrideFont);
        args.putBoolean(SHOULD_REDIRECT_URL, shouldRedirectUrl);
        args.putBoolean(SHOULD_OPEN_IN_BROWSER, shouldOpenInBrowser);
        webFragment.setArguments(args);
        return webFragment;
    }

    /**
     * Same as newInstance, plus the guide post for feedback, whether to show the helpful-content
     * panel, and whether a PDF URL should use the PDF-specific web view client.
     */
    public static WebFragment newInstanceWithGuidePost(String url, String pageContent, boolean shouldRedirectUrl, boolean shouldShowMargin, boolean shouldDivider, boolean shouldOpenInBrowser, boolean shouldOverrideFont, boolean shouldShowHelpfulContent, GuidePost guidePost, boolean isPdf) {
        WebFragment webFragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(HTML_CONTENT, pageContent);
        args.putBoolean(DIVIDER, shouldDivider);
        args.putBoolean(SHOULD_SHOW_MARGIN, shouldShowMargin);
        args.putBoolean(SHOULD_OVERRIDE_FONT, shouldOverrideFont);
        args.putBoolean(SHOULD_REDIRECT_URL, shouldRedirectUrl);
        args.putBoolean(SHOULD_OPEN_IN_BROWSER, shouldOpenInBrowser);
        args.putBoolean(SHOULD_SHOW_HELPFUL_CONTENT, shouldShowHelpfulContent);
        args.putParcelable(GUIDE_POST, guidePost);
        args.putBoolean(IS_PDF,isPdf);
        webFragment.setArguments(args);
        return webFragment;
    }

    /**
     * URLs matched by isFacebookUrl are first sent to another app through ACTION_VIEW, followed by
     * finish(); a failure to start that activity is only logged. PDF URLs are shown through the
     * Google Docs viewer instead of being loaded directly.
     */
    private void loadContent(String url) {
        if (isFacebookUrl(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                finish();
            } catch (Exception ex) {
                Logger.error("Exception");
            }
        }

        if (AppHelper.isPdfFile(url)) {
            try {
                // The PDF address is URL-encoded as a query parameter, e.g. a/b c.pdf becomes
                // a%2Fb+c.pdf.
                String encodedUrl = "http://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(url, "UTF-8");
                activeWebView.loadUrl(encodedUrl);
            } catch (UnsupportedEncodingException e) {
                Logger.debug(e.getLocalizedMessage());
            }
        } else {
            activeWebView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(String url, String htmlContent, boolean shouldRedirectUrl, boolean shouldOpenInBrowser, boolean shouldOverrideFont) {
        // Settings for interactive pages: JavaScript and DOM storage on, no HTTP cache with the
        // existing cache cleared, and a wide viewport scaled to fit the screen.
        WebSettings settings = activeWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        activeWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        activeWebView.clearCache(true);
        activeWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        activeWebView.setClickable(!isPdf);
        boolean fileChooserEnabled = FeatureFlags.fileChooserEnabled;
        // With the feature flag off, a plain WebChromeClient is used and file inputs on the page
        // get no chooser from this fragment.
        if (!fileChooserEnabled) {
            activeWebView.setWebChromeClient(new WebChromeClient());
        } else {
            activeWebView.setWebChromeClient(new WebChromeClient() {
                // Returning true claims the request. The callback is kept until a capture result
                // arrives, and the capture screen is launched only after storage permission is
                // granted.
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                    // A chooser opened while an earlier one is still pending first answers the
                    // earlier callback with null, so only the newest request is held.
                    if (WebFragment.this.filePathCallback != null) {
                        WebFragment.this.filePathCallback.onReceiveValue(null);
                        WebFragment.this.filePathCallback = null;
                    }
                    WebFragment.this.filePathCallback = filePathCallback;
                    PermissionHelper.requestPermissionsWithFragment(baseActivity, WebFragment.this, AppConstants.storagePermissions, () -> launchCapture());
                    return true;
                }

                // On success, the captured bitmap is read from ImageUtilityActivity's static
                // field, written to a new JPEG under the app's external DCIM/Camera folder, and
                // its file URI is handed to the page.
                private void handleResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (ImageUtilityActivity.capturedBitmap != null) {
                            // The pattern yyyyMMdd_HHmmss with a JPEG_ prefix starts the file
                            // name. createTempFile then adds random digits and the .jpeg suffix,
                            // so two captures in the same second still get different files.
                            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                            String imageFileName = "JPEG_" + timeStamp;
                            File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Camera");
                            if (!storageDir.exists()) {
                                storageDir.mkdirs();
                            }
                            File imageFile = null;
                            try {
                                imageFile = File.createTempFile(imageFileName, ".jpeg", storageDir);
                                sessionPrefs.saveCapturedImage(imageFile.getAbsolutePath(), ImageUtilityActivity.capturedBitmap);
                                Uri[] results = new Uri[]{Uri.fromFile(imageFile)};
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(results);
                                    // Clearing the callback here makes the null answer at the end
                                    // skip the success case.
                                    filePathCallback = null;
                                }
                            } catch (IOException e) {
                                showToastMessage(context.getString(R.string.unable_to_get_image), true);
                            }
                        } else {
                            showToastMessage(context.getString(R.string.unable_to_get_image), true);
                        }
                    } else {
                        showToastMessage(context.getString(R.string.unable_to_get_image), true);
                    }
                    // On any failure path the pending callback is answered with null, so the
                    // page's file input is not left waiting.
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }

                private void launchCapture() {
                    // The result comes back through the launcher registered at construction and is
                    // passed to handleResult.
                    activityResultLauncher.launch(ImageUtilityActivity.createIntent(context), result -> {
                        handleResult(result);
                    });
                }
            });
        }
        // The PDF client is used only when the isPdf argument is set and the URL also looks like a
        // PDF; its onPageFinished dismisses the loading dialog opened here.
        if (isPdf && AppHelper.isPdfFile(url)) {
            showLoadingDialog("", false);
            activeWebView.setWebViewClient(createWebViewClient(url));
        } else {
            // The font-override flag goes to the URL client only when a URL is present; inline
            // HTML gets false even if shouldOverrideFont was set.
            UrlHandlingWebViewClient urlHandlingWebViewClient = new UrlHandlingWebViewClient(getActivity(), this, shouldRedirectUrl, shouldOpenInBrowser, !(url == null || url.trim().isEmpty()) && shouldOverrideFont);
            activeWebView.setWebViewClient(urlHandlingWebViewClient);
        }
        // A null or blank URL shows the HTML string instead, wrapped by AppHelper and loaded with
        // no base URL. A non-blank URL with shouldOverrideFont goes to HtmlLoadTask, and any other
        // URL goes to loadContent.
        if (url == null || url.trim().isEmpty()) {
            activeWebView.loadDataWithBaseURL(null, AppHelper.wrapInHtml(context, htmlContent), "text/html", "UTF-8", null);
        } else {
            if (shouldOverrideFont) {
                new HtmlLoadTask(this,url).execute();
            }else {
                loadContent(url);
            }
        }
    }

    /**
     * Plain case-sensitive substring test on the whole URL, so a match anywhere, including inside
     * a query string, counts.
     */
    private boolean isFacebookUrl(String url) {
        return url.contains("facebook") || url.contains("fb://");
    }

    /**
     * Client for PDF pages. It lets the web view follow every link itself, and once a page
     * finishes it hides one element of the viewer by script and then either reloads or dismisses
     * the loading dialog.
     */
    private ListenerWebViewClient createWebViewClient(String url) {
        return new ListenerWebViewClient(new ListenerWebViewClient.PageListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                Logger.info("url : " + pageUrl + " onPageFinished");
                // The checks below use the url this client was created for, not the finished page's url
                if (AppHelper.isPdfFile(url)) {
                    // Sets display none on the first element that carries exactly this class list,
                    // after the viewer page has loaded.
                    String javascript = "javascript:(function() { document.getElementsByClassName('ndfHFb-c4YZDc-GSQQnc-LgbsSe ndfHFb-c4YZDc-to915-LgbsSe VIpgJd-TzA9Ye-eEGnhe ndfHFb-c4YZDc-LgbsSe')[0].style.display='none'; })()";
                    activeWebView.loadUrl(javascript);
                    // An empty title is treated as a viewer page that did not load, so loadContent
                    // runs again; this repeats on each finish until the title is non-empty.
                    if (view.getTitle().equals("")) {
                        loadContent(url);
                    } else {
                        dismissLoadingDialog();
                    }
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    @OnClick(R.id.ivLike)
    public void likedPost(View view) {
        // Hides the panel at once so the user cannot vote twice; a missing guide post is sent as
        // ID 0.
        analytics.logClick(view, getScreenName(), analyticsContext);
        rlHelpfulContent.setVisibility(View.GONE);
        feedbackPresenter.sendLikeDislike(sessionPrefs.getConsumerId(), guidePost == null ? 0 : guidePost.getID(), likeStatus);
    }

    @OnClick(R.id.ivDislike)
    public void dislikedPost(View view) {
        analytics.logClick(view, getScreenName(), analyticsContext);
        rlHelpfulContent.setVisibility(View.GONE);
        feedbackPresenter.sendLikeDislike(sessionPrefs.getConsumerId(), guidePost == null ? 0 : guidePost.getID(), dislikeStatus);
    }

    @Override
    public View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.injectWebFragment(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here, once the fragment's view exists, because loadArguments works on the
        // layout's web views.
        loadArguments();
        if (getActivity() == null || getActivity().getWindow() == null) return;
        // The activity's current soft-input mode is saved before ADJUST_RESIZE is forced, so that
        // onDestroy can put it back.
        savedSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() == null || getActivity().getWindow() == null) return;
        getActivity().getWindow().setSoftInputMode(savedSoftInputMode);
    }

    private void loadArguments() {
        Bundle args = getArguments();
        // Without arguments nothing is loaded and activeWebView stays null; only an error toast is
        // shown.
        if (args == null) {
            showToastMessage(getString(R.string.something_went_wrong), true);
            return;
        }

        String urlString = args.getString(URL);
        String htmlContent = args.getString(HTML_CONTENT);
        boolean shouldRedirectUrl = args.getBoolean(SHOULD_REDIRECT_URL, false);
        boolean  shouldOpenInBrowser = args.getBoolean(SHOULD_OPEN_IN_BROWSER, false);
        boolean shouldOverrideFont = args.getBoolean(SHOULD_OVERRIDE_FONT, false);
        // The defaults differ by key: divider, margin and helpful content default to shown, while
        // redirect, browser and font default to off.
        showDivider = args.getBoolean(DIVIDER, true);
        showMargin = args.getBoolean(SHOULD_SHOW_MARGIN, true);
        showHelpfulContent = args.getBoolean(SHOULD_SHOW_HELPFUL_CONTENT, true);
        guidePost = args.getParcelable(GUIDE_POST);
        isPdf = args.getBoolean(IS_PDF);
        // Only one web view is used: the font-override view when shouldOverrideFont is set,
        // otherwise the URL view, and only the chosen view is visible.
        activeWebView = shouldOverrideFont ? wvBrowseFont : wvBrowseUrl;
        wvBrowseFont.setVisibility(shouldOverrideFont ? View.VISIBLE : View.GONE);
        wvBrowseUrl.setVisibility(shouldOverrideFont ? View.GONE : View.VISIBLE);
        // initView must run after activeWebView is assigned, and setupWebView after that, because
        // both act on activeWebView.
        initView();
        setupWebView(urlString, htmlContent, shouldRedirectUrl, shouldOpenInBrowser, shouldOverrideFont);
    }

    public void initView() {
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        // With margins, the existing layout params are edited in place: the same margin_left value
        // goes on the left, top and right, and the bottom is zero. Without margins, the params are
        // replaced by match-parent RelativeLayout params with no margins.
        if (showMargin) {
            if (activeWebView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) activeWebView.getLayoutParams()).setMargins(getResources().getDimensionPixelSize(R.dimen.margin_left), getResources().getDimensionPixelSize(R.dimen.margin_left), getResources().getDimensionPixelSize(R.dimen.margin_left), 0);
                activeWebView.requestLayout();
            }
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            activeWebView.setLayoutParams(params);
        }
    }

    /**
     * Returns the view in use, or null before loadArguments has chosen one.
     */
    public WebView getWebView() {
        return activeWebView;
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    protected String getScreenName() {
        return "WebView";
    }

    @Override
    public void showProgress() {
        loader.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideProgress() {
        loader.setVisibility(View.GONE);
        // The helpful-content panel appears only once loading ends, and only when a guide post
        // exists and the option allows it.
        rlHelpfulContent.setVisibility(guidePost == null || !showHelpfulContent ? View.GONE : View.VISIBLE);
    }

    /**
     * Takes the presenter's answer: it records the status on the guide post, posts it on EventBus
     * as postLikeDislike, then shows a bottom sheet. The default texts come from the status, e.g.
     * status 1 gives Super! with the thank-you line and any other status gives Noted!. Non-empty
     * string Title and Message values in data replace them.
     */
    @Override
    public void onFeedbackResult(int status, HashMap<String, Object> data) {
        guidePost.setPostStatusID(status);
        EventBus.post("postLikeDislike", guidePost);
        String title = status == likeStatus ? "Super!" : "Noted!";
        String description = status == likeStatus ? "Thank you for your feedback." : "We'll come up with more helpful solutions.";
        if (data != null) {
            if (data.containsKey("Title") && data.get("Title") != null && data.get("Title") instanceof String) {
                String sheetTitle = (String) data.get("Title");
                if (!TextUtils.isEmpty(sheetTitle)) {
                    title = sheetTitle;
                }
            }
            if (data.containsKey("Message") && data.get("Message") != null && data.get("Message") instanceof String) {
                String sheetDescription = (String) data.get("Message");
                if (!TextUtils.isEmpty(sheetDescription)) {
                    description = sheetDescription;
                }
            }
        }
        // The event is posted even when the activity is gone; only the sheet is skipped.
        if (getActivity() == null) return;
        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        TextView tvTitle = view.findViewById(R.id.tvBottomSheetTitle);
        tvTitle.setText(title);
        TextView tvDescription = view.findViewById(R.id.tvBottomSheetDescription);
        tvDescription.setText(description);
        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setText(getString(R.string.okay));
        // The Okay button only dismisses the inherited bottomSheetDialog, which gets a freshly
        // inflated content view on each result.
        btnDone.setOnClickListener(this::onDismissSheet);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    private void onDismissSheet(View view) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Errors and plain messages both go through the base class toast helper with a short duration.
     */
    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

}
