/*
 * WebViewClient that forwards page start, page finish and URL override decisions to an optional
 * PageListener. The start and finish callbacks run the base WebViewClient behavior first and then
 * notify the listener. Without a listener, no URL load is overridden.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ListenerWebViewClient extends WebViewClient {

    /**
     * May be null; every callback checks it before use.
     */
    private PageListener listener;

    public ListenerWebViewClient(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if(listener != null){
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if(listener != null){
            listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        if(listener != null){
            // The listener alone decides; returning true keeps the WebView from loading the
            // request itself.
            return listener.shouldOverrideUrlLoading(view, request);
        }
        // Returning false lets the WebView load the URL normally.
        return false;
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }

    public interface PageListener {

        void onPageFinished(WebView view, String url);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);
    }
}
