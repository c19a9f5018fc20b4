package app.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.payment.stripe.StripeActivity;

import mvp.BaseView;

public class UrlHandlingWebViewClient extends WebViewClient {

    private final Activity activity;
    private final BaseView progressView;
    /**
     * When true, ordinary links open in a new WebViewActivity instead of this WebView.
     */
    private final boolean openExternally;
    private final boolean keepInWebView;
    private final boolean showToolbar;

    public UrlHandlingWebViewClient(Activity activity, BaseView progressView, boolean openExternally, boolean keepInWebView, boolean showToolbar){
        this.progressView = progressView;
        this.activity = activity;
        this.openExternally = openExternally;
        this.keepInWebView = keepInWebView;
        this.showToolbar = showToolbar;
    }

    /**
     * Sends a VIEW intent for the URI. Any exception, including there being no app to handle it,
     * is logged and swallowed.
     */
    private void openInExternalApp(Uri uri){

        if (activity == null) return;
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(uri);
            activity.startActivity(browserIntent);
        } catch (Exception e){
            Logger.error("Exception");
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if(progressView != null){
            // Progress is hidden only once the page reports a content height above 10. A nearly
            // empty finish leaves the indicator up until a later finish or an error.
            if (view.getContentHeight() > 10){
                progressView.hideProgress();
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if(progressView != null)
            progressView.showProgress();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        if(progressView != null)
            progressView.hideProgress();
    }

    /**
     * The WebResourceRequest overload of this method exists from API 24 (N).
     */
    @TargetApi(Build.VERSION_CODES.N) @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {


        // With no activity nothing can be launched, so the navigation is dropped by returning
        // true.
        if(this.activity == null) return true;

        try {
            Uri url = request.getUrl();
            if (url.toString().startsWith("mailto:")){
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, url));
            } else if(url.toString().startsWith("tel:")){
                activity.startActivity(new Intent(Intent.ACTION_DIAL, url));
            } else if(url.toString().startsWith("alrelio://")){
                if (activity instanceof StripeActivity){
                    ((StripeActivity) activity).showCardPayment();
                }
            } else if(keepInWebView || isFacebookUrl(url.toString())) {
                // Reached for every remaining URL when keepInWebView is set, and otherwise for
                // URLs matching isFacebookUrl.
                openInExternalApp(url);
            } else {
                if (openExternally){
                    // Opens a new WebViewActivity with empty strings for its two text arguments
                    // and showToolbar passed through, then plays a slide-up transition.
                    activity.startActivity(WebViewActivity.createIntent(
                            activity, url.toString(),
                            "","",
                            true,
                            false,
                            false,
                            false,
                            showToolbar
                    ));
                    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                } else {
                    // Loads the URL in this same WebView. Because the method returns true, this
                    // explicit load is what performs the navigation.
                    view.loadUrl(url.toString());
                }
            }
        } catch (ActivityNotFoundException e){
            /*
            *   No installed app can handle the intent for this url
            * */
            Logger.debug("ActivityNotFoundException: " + e.getLocalizedMessage());
        }
        return true;
    }

    /**
     * A plain substring test on the whole URL, so the text matches anywhere in the host, path or
     * query.
     */
    private boolean isFacebookUrl(String url){
        return (url.contains("facebook") || url.contains("fb://"));
    }
}
