/*
 * Binds WebViewActivity's toolbar views to its fields and sends clicks on the back and share icons
 * to dismissActivity and shareArticle. Every lookup is required, so a layout missing one of these
 * ids fails during construction instead of leaving a null field.
 */
package alrelio.android.consumer.common.webView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields these views are written into.
   */
  private WebViewActivity target;

  /**
   * The views that received click listeners, held beyond the constructor.
   */
  private View viewBack;

  private View viewShare;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    // The base class does its own binding before these fields are set.
    super(target, source);
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.alrelio.kaspersky.welratia.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, com.alrelio.kaspersky.welratia.R.id.ivBack, "field 'ivBack' and method 'dismissActivity'");
    target.ivBack = Utils.castView(view, com.alrelio.kaspersky.welratia.R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // A debouncing listener suppresses rapid repeated taps on the back icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissActivity();
      }
    });
    view = Utils.findRequiredView(source, com.alrelio.kaspersky.welratia.R.id.ivShare, "field 'ivShare' and method 'shareArticle'");
    target.ivShare = Utils.castView(view, com.alrelio.kaspersky.welratia.R.id.ivShare, "field 'ivShare'", ImageView.class);
    viewShare = view;
    // The clicked view is passed on so that shareArticle can report it to analytics.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareArticle(v);
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, com.alrelio.kaspersky.welratia.R.id.loader, "field 'loader'", CircularProgressIndicator.class);
  }
}
