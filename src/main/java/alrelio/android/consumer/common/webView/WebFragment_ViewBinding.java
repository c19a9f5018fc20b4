/*
 * Butter Knife binding for WebFragment. The constructor finds the two web views, the loader, the
 * helpful-content panel and the divider by id, and hooks the like and dislike icons to likedPost
 * and dislikedPost through debounced listeners. unbind reverses this by nulling those fields and
 * removing both listeners, so the fragment no longer holds the views after teardown.
 */
package alrelio.android.consumer.common.webView;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment target;

    private View viewIvLike;

    private View viewIvDislike;

    public WebFragment_ViewBinding(final WebFragment target, View source) {

        this.target = target;

        target.wvBrowseFont = Utils.findRequiredViewAsType(source,
                R.id.wvBrowse, "field 'wvBrowseFont'", android.webkit.WebView.class);
        target.wvBrowseUrl = Utils.findRequiredViewAsType(source,
                R.id.wvBrowseUrl, "field 'wvBrowseUrl'", android.webkit.WebView.class);
        target.loader = Utils.findRequiredViewAsType(source,
                R.id.loader, "field 'loader'", com.google.android.material.progressindicator.CircularProgressIndicator.class);
        target.rlHelpfulContent = Utils.findRequiredViewAsType(source,
                R.id.rlHelpfulContent, "field 'rlHelpfulContent'", android.widget.RelativeLayout.class);
        target.divider = Utils.findRequiredView(source,
                R.id.divider, "field 'divider'");
        View view;
        // The like icon is not stored on the fragment; the binding keeps it only so that unbind
        // can remove its listener.
        view = Utils.findRequiredView(source,
                R.id.ivLike, "method 'likedPost'");
        viewIvLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so that likedPost can log it to analytics.
                target.likedPost(v);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.ivDislike, "method 'dislikedPost'");
        viewIvDislike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dislikedPost(v);
            }
        });
    }

    @Override
    public void unbind() {
        WebFragment target = this.target;
        // Clearing target first makes a second unbind call do nothing, because target is then
        // null.
        if (target != null) {
            this.target = null;

            target.wvBrowseFont = null;
            target.wvBrowseUrl = null;
            target.loader = null;
            target.rlHelpfulContent = null;
            target.divider = null;

            // The listeners are removed because each anonymous listener refers to the fragment
            // through the captured target.
            viewIvLike.setOnClickListener(null);
            viewIvLike = null;
            viewIvDislike.setOnClickListener(null);
            viewIvDislike = null;
        }
    }
}
