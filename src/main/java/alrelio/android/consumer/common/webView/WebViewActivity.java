/*
 * Shows a URL or HTML content inside a WebFragment under a custom toolbar, set up entirely from
 * intent extras. Callers build the intent with one of three layered builders, each adding extras
 * to the one before. onCreate sets the layout, then initView reads the extras, styles the toolbar,
 * sets the title and installs the fragment. The isPushed extra decides both the back icon and the
 * exit animation, and the presence of a GuidePost decides whether sharing is offered. Back presses
 * step through the web view's history before leaving the activity.
 */
package alrelio.android.consumer.common.webView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import app.config.BottomSheetUtils;

import app.config.FeatureFlags;

import logging.Logger;

import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.base.sdk.util.FragmentUtils;

import activities.BaseActivity2;

import mvp.BaseView;

import app.di3.ActivityInjector;

public class WebViewActivity extends BaseActivity2 implements BaseView {
    private final String screenName = "Webview";
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(com.alrelio.kaspersky.welratia.R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.alrelio.kaspersky.welratia.R.id.ivBack)
    ImageView ivBack;
    @BindView(com.alrelio.kaspersky.welratia.R.id.ivShare)
    ImageView ivShare;
    @BindView(com.alrelio.kaspersky.welratia.R.id.loader)
    CircularProgressIndicator loader;
    /**
     * Null until showWebFragment creates the fragment; onBackPressed checks for null.
     */
    WebFragment webFragment;
    private GuidePost guidePost;

    /**
     * False unless the isPushed extra is set. It chooses arrow or cross for the back icon and the
     * matching exit animation.
     */
    private boolean isPushed = false;

    /**
     * Base builder. It puts no margin or helpful-content extras, so readIntentExtras falls back to
     * true for both.
     */
    public static Intent createIntent(Context context, String url, String htmlContent, String title,
                                      boolean isToolbarVisible, boolean isDividerVisible, boolean isPushed,
                                      boolean shouldRedirectUrl, boolean shouldOverrideFont) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("HtmlContent", htmlContent);
        intent.putExtra("Title", title);
        intent.putExtra("Toolbar", isToolbarVisible);
        intent.putExtra("ShouldOverrideFont", shouldOverrideFont);
        intent.putExtra("Divider", isDividerVisible);
        intent.putExtra("ShouldRedirectUrl", shouldRedirectUrl);
        intent.putExtra("isPushed", isPushed);
        return intent;
    }

    /**
     * Adds only ShouldShowMargin on top of createIntent.
     */
    public static Intent createIntentWithMargin(Context context, String url, String htmlContent, String title,
                                                boolean isToolbarVisible, boolean isDividerVisible, boolean isPushed,
                                                boolean shouldRedirectUrl, boolean shouldOverrideFont,
                                                boolean shouldShowMargin) {
        Intent intent = createIntent(context, url, htmlContent, title, isToolbarVisible, isDividerVisible, isPushed, shouldRedirectUrl, shouldOverrideFont);
        intent.putExtra("ShouldShowMargin", shouldShowMargin);
        return intent;
    }

    /**
     * Adds the helpful-content flag, the open-in-browser flag and the GuidePost. A non-null
     * guidePost is what makes the share icon visible.
     */
    public static Intent createIntentWithGuidePost(Context context, String url, String htmlContent, String title,
                                                   boolean isToolbarVisible, boolean isDividerVisible, boolean isPushed,
                                                   boolean shouldRedirectUrl, boolean shouldOpenInBrowser,
                                                   boolean shouldShowMargin, boolean shouldShowHelpfulContent,
                                                   boolean shouldOverrideFont, GuidePost guidePost) {
        Intent intent = createIntentWithMargin(context, url, htmlContent, title, isToolbarVisible, isDividerVisible, isPushed, shouldRedirectUrl, shouldOverrideFont, shouldShowMargin);
        intent.putExtra("ShouldShowHelpfulContent", shouldShowHelpfulContent);
        intent.putExtra("shouldOpenInBrowser", shouldOpenInBrowser);
        intent.putExtra("guidePost", guidePost);
        return intent;
    }

    /**
     * Missing extras fall back to false, except ShouldShowHelpfulContent and ShouldShowMargin,
     * which fall back to true. None of the builders above put is_pdf, so it is false unless the
     * caller adds it.
     */
    private void readIntentExtras() {
        String url = getIntent().getStringExtra("URL");
        String htmlContent = getIntent().getStringExtra("HtmlContent");
        String title = getIntent().getStringExtra("Title");
        isPushed = getIntent().getBooleanExtra("isPushed", false);
        boolean isToolBarVisible = getIntent().getBooleanExtra("Toolbar", false);
        boolean isDevideLineNeeded = getIntent().getBooleanExtra("Divider", false);
        boolean shouldShowHelpfulContent = getIntent().getBooleanExtra("ShouldShowHelpfulContent", true);
        boolean shouldRedirectUrl = getIntent().getBooleanExtra("ShouldRedirectUrl", false);
        boolean shouldOverrideFont = getIntent().getBooleanExtra("ShouldOverrideFont", false);
        boolean shouldShowMargin = getIntent().getBooleanExtra("ShouldShowMargin", true);
        boolean shouldOpenInBrowser = getIntent().getBooleanExtra("shouldOpenInBrowser", false);
        boolean isPDF = getIntent().getBooleanExtra("is_pdf", false);
        // Read before setupToolbar, because the share icon's visibility and layout depend on it.
        guidePost = getIntent().getParcelableExtra("guidePost");

        setupToolbar(isToolBarVisible, isDevideLineNeeded, title);
        setTitleText(title);
        showWebFragment(url, htmlContent, shouldShowMargin, shouldShowHelpfulContent, shouldOpenInBrowser, isDevideLineNeeded, shouldRedirectUrl, shouldOverrideFont, guidePost, isPDF);
    }

    private void setupToolbar(boolean isToolBarVisible, boolean isDevideLineNeeded, String title) {
        // Hides the theme's action bar, if there is one, since the layout's own toolbar is used
        // instead.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (isPushed) {
            ivBack.setImageResource(R.drawable.ic_back);
            ivBack.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.toolbar_back_2));
        } else {
            ivBack.setImageResource(R.drawable.ic_back_cross);
            ivBack.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.toolbar_cross_2));
        }
        // The toolbar is only ever made visible here, never hidden. When the flag is false, its
        // visibility is whatever the layout sets.
        if (isToolBarVisible) {
            toolbar.setVisibility(View.VISIBLE);
        }
        // INVISIBLE, unlike GONE, keeps the icon's space in the RelativeLayout.
        ivShare.setVisibility(guidePost == null ? View.INVISIBLE : View.VISIBLE);
        // With a visible toolbar and no divider, the back and share icons lose vertical centring,
        // and the title loses its gravity and gains top and bottom padding and a larger text size.
        if (isToolBarVisible && !isDevideLineNeeded) {
            RelativeLayout.LayoutParams ivBackLayoutParams =
                    (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
            // A value of 0 removes the CENTER_VERTICAL rule from these params.
            ivBackLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            ivBack.setLayoutParams(ivBackLayoutParams);
            if (guidePost != null) {
                RelativeLayout.LayoutParams ivShareLayoutParams =
                        (RelativeLayout.LayoutParams) ivShare.getLayoutParams();
                ivShareLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                ivShare.setLayoutParams(ivShareLayoutParams);
            }
            tvTitle.setGravity(Gravity.NO_GRAVITY);
            tvTitle.setPadding(0, getResources().getDimensionPixelSize(R.dimen.toolbar_button_padding), 0, getResources().getDimensionPixelSize(R.dimen._5dp));
            // COMPLEX_UNIT_PX matches getDimension returning pixels.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_large));
        }
        // The status bar takes the toolbar colour when FeatureFlags.useToolbarColor is set, and
        // white otherwise.
        BottomSheetUtils.applyStatusBarColor(FeatureFlags.useToolbarColor ?
                        androidx.core.content.ContextCompat.getColor(context, R.color.toolbar) :
                        androidx.core.content.ContextCompat.getColor(context, R.color.white),
                this);
    }

    private void showWebFragment(String url, String htmlContent, boolean shouldShowMargin, boolean canUseDeepLink, boolean shouldOpenInBrowser, boolean shouldShowProgress, boolean shouldRedirectUrl, boolean shouldOverrideFont, GuidePost guidePost, boolean isPDF) {
        // Any exception while creating or attaching the fragment closes the activity. It is logged
        // only when its message contains the lowercase text webview, since the check is
        // case-sensitive.
        try {
            webFragment = WebFragment.newInstanceWithGuidePost(
                    url, htmlContent, shouldRedirectUrl, shouldShowMargin, shouldShowProgress,
                    shouldOpenInBrowser, shouldOverrideFont, canUseDeepLink, guidePost, isPDF);
            FragmentUtils.replaceFragment(getSupportFragmentManager(),
                    getFragmentContainerId(), webFragment, true);
        } catch (Exception e) {
            if (e.getMessage() != null && e.getMessage().contains("webview")) {
                Logger.d("webview  not found: " + e.getLocalizedMessage());
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is used up first. The screen is only left once the fragment or its web view
        // is null, or the web view cannot go back any further.
        if (webFragment != null && webFragment.getWebView() != null && webFragment.getWebView().canGoBack()) {
            webFragment.getWebView().goBack();
        } else {
            super.onBackPressed();
            // The exit animation matches the icon choice in setupToolbar: slide out to the right
            // when pushed, slide down otherwise.
            if (isPushed) {
                overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
            } else {
                overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because setupToolbar and setTitleText use the
        // toolbar views from this layout.
        setContentView(R.layout.activity_webview);
        initView();
    }

    @Override
    public void showToastMessage(String string, boolean z) {
        alrelioToast(string, Toast.LENGTH_SHORT, z);
    }

    /**
     * Routed through onBackPressed, so the toolbar button also steps back through web history
     * first.
     */
    @OnClick(R.id.ivBack)
    public void dismissActivity() {
        onBackPressed();
    }

    @Override
    protected String getScreenName() {
        return screenName;
    }

    public void initView() {
        readIntentExtras();
    }

    @OnClick(R.id.ivShare)
    public void shareArticle(View v) {
        Analytics.trackClick(v, getScreenName(), eventData);
        // Nothing is shared when no GuidePost was passed, which matches the invisible share icon.
        if (guidePost != null) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The shared text is a fixed prefix followed by the post's guid, or a fixed fallback
            // address when the guid is null or empty.
            sharingIntent.putExtra(Intent.EXTRA_TEXT,
                    "Carewise Guide - " + (TextUtils.isEmpty(guidePost.getGuid()) ?
                            "https://guide.carewise.example/" :
                            guidePost.getGuid()));
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Carewise Guide");
            startActivity(Intent.createChooser(sharingIntent, "Share"));
        }
    }

    private void setTitleText(String title) {
        // A null title becomes an empty string.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectWebViewActivity(this);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    /**
     * The container that showWebFragment fills with the WebFragment.
     */
    @Override
    protected int getFragmentContainerId() {
        return com.alrelio.kaspersky.welratia.R.id.fragment_container;
    }
}
