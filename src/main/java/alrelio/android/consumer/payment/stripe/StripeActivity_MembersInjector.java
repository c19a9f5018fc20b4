package alrelio.android.consumer.payment.stripe;

import ff.b_2;

import payment.StripePaymentPresenter;

/**
 * Supplies the Stripe payment presenter by assigning it straight into the package-visible field.
 */
public final class StripeActivity_MembersInjector implements b_2<StripeActivity> {
  public static void injectPresenter(StripeActivity instance,
      StripePaymentPresenter presenter) {
    instance.paymentPresenter = presenter;
  }
}
