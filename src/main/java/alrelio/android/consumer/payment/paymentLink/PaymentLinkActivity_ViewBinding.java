/*
 * Binds the view with id wvPayment to PaymentLinkActivity's field after the base class constructor
 * has run. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType fails when the view is missing or has another type.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PaymentLinkActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PaymentLinkActivity target;

    public PaymentLinkActivity_ViewBinding(PaymentLinkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentLinkActivity_ViewBinding(PaymentLinkActivity target, View source) {
        super(target, source);

        this.target = target;

        target.wvPayment = Utils.findRequiredViewAsType(source, R.id.wvPayment, "field 'wvPayment'",
            WebView.class);
    }
}
