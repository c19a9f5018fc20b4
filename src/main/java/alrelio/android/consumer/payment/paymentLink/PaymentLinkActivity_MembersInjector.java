/*
 * Assigns a PaymentPresenter to PaymentLinkActivity's package-private field. injectMembers gets
 * the presenter from the provider on each call and hands it to injectPresenter, which can also be
 * called directly with a presenter already at hand.
 */
package alrelio.android.consumer.payment.paymentLink;

import app.payment.PaymentPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PaymentLinkActivity_MembersInjector implements MembersInjector<PaymentLinkActivity> {
  private final Provider<PaymentPresenter> presenterProvider;

  public PaymentLinkActivity_MembersInjector(Provider<PaymentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaymentLinkActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentLinkActivity instance, PaymentPresenter presenter) {
    instance.paymentPresenter = presenter;
  }
}
