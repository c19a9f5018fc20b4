package alrelio.android.consumer.payment.common;

import ff.b_2;

import app.injection2.PaymentStatusPresenter;

/**
 * Sets the presenter field directly, which is why it is package-visible and not private.
 */
public final class CommonPaymentActivityMembersInjector implements b_2<CommonPaymentActivity> {
  public static void injectPresenter(CommonPaymentActivity instance,
      PaymentStatusPresenter presenter) {
    instance.presenter = presenter;
  }
}
