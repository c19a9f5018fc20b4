/*
 * Dagger members injector that fills CommonPaymentActivity's presenter field. injectMembers
 * fetches a presenter from the provider on each call and hands it to the static injectPresenter,
 * which can also be called directly with an existing instance.
 */
package alrelio.android.consumer.payment.common;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.injection2.PaymentStatusPresenter;

public final class CommonPaymentActivityMembersInjector implements MembersInjector<CommonPaymentActivity> {
  private final Provider<PaymentStatusPresenter> presenterProvider;

  public CommonPaymentActivityMembersInjector(Provider<PaymentStatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CommonPaymentActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CommonPaymentActivity instance,
      PaymentStatusPresenter presenter) {
    instance.presenter = presenter;
  }
}
