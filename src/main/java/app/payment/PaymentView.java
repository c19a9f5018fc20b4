package app.payment;

import mvp.BaseView2;

/**
 * Callbacks for the outcome of a payment status check.
 */
public interface PaymentView extends BaseView2 {
    void onPaymentStatusVerified();

    void onPaymentStatusFailed();
}
