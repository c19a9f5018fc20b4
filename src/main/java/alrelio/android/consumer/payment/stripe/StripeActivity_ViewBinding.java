/*
 * Binds StripeActivity's views by id to its package-private fields and sends taps on the pay
 * button to saveCard. The base class constructor runs first. Each lookup fails if the view is
 * missing or has a different type.
 */
package alrelio.android.consumer.payment.stripe;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;
import com.stripe.android.view.CardInputWidget;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class StripeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StripeActivity target;
  /**
   * Keeps the pay button view whose click listener is set in the constructor.
   */
  private View viewBtnMakeStripePayment;

  /**
   * Searches from the window's decor view, so the content view must already be set before binding.
   */
  public StripeActivity_ViewBinding(StripeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous listener can call saveCard on it.
   */
  public StripeActivity_ViewBinding(final StripeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rlPaymentStatus = Utils.findRequiredViewAsType(source, R.id.rlPaymentStatus,
        "field 'rlPaymentStatus'", RelativeLayout.class);
    target.tvPaymentStatusMessage = Utils.findRequiredViewAsType(source, R.id.tvPaymentStatusMessage, "field 'tvPaymentStatusMessage'", TextView.class);
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.rlCardDetails = Utils.findRequiredViewAsType(source, R.id.rlCardDetails, "field 'rlCardDetails'", RelativeLayout.class);
    target.cwCardDetails = Utils.findRequiredViewAsType(source, R.id.cwCardDetails, "field 'cwCardDetails'", CardInputWidget.class);
    // Looked up once as a plain View so the same reference can serve both the typed field and the
    // click listener. The description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.btnMakeStripePayment, "field 'btnMakeStripePayment' and method 'saveCard'");
    target.btnMakeStripePayment = Utils.castView(view, R.id.btnMakeStripePayment, "field 'btnMakeStripePayment'", Button.class);
    viewBtnMakeStripePayment = view;
    // DebouncingOnClickListener ignores a tap that comes before the previous one has been handled,
    // so a quick double tap does not call saveCard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCard();
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.wvPaynow = Utils.findRequiredViewAsType(source, R.id.wvPaynow, "field 'wvPaynow'", WebView.class);
    target.gPayButton = Utils.findRequiredViewAsType(source, R.id.gPayButton, "field 'gPayButton'", FrameLayout.class);
    target.tvOR = Utils.findRequiredViewAsType(source, R.id.tvOR, "field 'tvOR'", TextView.class);
  }
}
