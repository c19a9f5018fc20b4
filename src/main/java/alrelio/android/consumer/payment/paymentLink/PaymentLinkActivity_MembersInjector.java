package alrelio.android.consumer.payment.paymentLink;

import app.payment.PaymentPresenter;

import ff.b_2;

/**
 * Supplies the payment presenter by assigning it straight into the package-visible field.
 */
public final class PaymentLinkActivity_MembersInjector implements b_2<PaymentLinkActivity> {
  public static void injectPresenter(PaymentLinkActivity instance, PaymentPresenter presenter) {
    instance.paymentPresenter = presenter;
  }
}
