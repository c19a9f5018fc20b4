/*
 * Callbacks a payment screen receives when status verification succeeds or fails.
 */
package app.payment;

import mvp.BaseView;

public interface PaymentView extends BaseView {
    void onPaymentStatusVerified();

    void onPaymentStatusFailed();
}
