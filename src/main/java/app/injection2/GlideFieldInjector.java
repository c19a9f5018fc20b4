/*
 * A Dagger members injector that fills the presenter field of CommonPaymentInitializer from a
 * provider. injectMembers asks the provider for a presenter on each call and assigns it through
 * the static injectPresenter. injectPresenter can also be called directly with a ready presenter.
 */
package app.injection2;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GlideFieldInjector
        implements MembersInjector<CommonPaymentInitializer> {
  private final Provider<PaymentInitPresenter> presenterProvider;

  public GlideFieldInjector(Provider<PaymentInitPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommonPaymentInitializer> create(Provider<PaymentInitPresenter> presenterProvider) {
    return new GlideFieldInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommonPaymentInitializer instance) {
    injectPresenter(instance, presenterProvider.get());
  }


    public static void injectPresenter(CommonPaymentInitializer instance,
                                       PaymentInitPresenter presenter) {
        // Writes the field directly, so presenter must not be private to CommonPaymentInitializer.
        instance.presenter = presenter;
    }

}
