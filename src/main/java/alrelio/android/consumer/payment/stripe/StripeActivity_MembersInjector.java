/*
 * Assigns a StripePaymentPresenter to StripeActivity's package-private field. injectMembers gets
 * the presenter from the provider on each call and hands it to injectPresenter, which also works
 * on its own with a presenter already at hand.
 */
package alrelio.android.consumer.payment.stripe;

import dagger.MembersInjector;
import javax.inject.Provider;

import payment.StripePaymentPresenter;

public final class StripeActivity_MembersInjector implements MembersInjector<StripeActivity> {
  private final Provider<StripePaymentPresenter> presenterProvider;

  public StripeActivity_MembersInjector(Provider<StripePaymentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StripeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StripeActivity instance,
      StripePaymentPresenter presenter) {
    instance.paymentPresenter = presenter;
  }
}
