/*
 * Injects a TradeInDeviceDetailPresenter into a TradeInDeviceDetailConfirmationFragment. create
 * wraps a provider in this injector, injectMembers draws one presenter from it per call, and
 * injectFragment does the single field write.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.tradein.TradeInDeviceDetailPresenter;

public final class TradeInDeviceDetailConfirmationFragmentInjector implements MembersInjector<TradeInDeviceDetailConfirmationFragment> {
  private final Provider<TradeInDeviceDetailPresenter> presenterProvider;

  public TradeInDeviceDetailConfirmationFragmentInjector(Provider<TradeInDeviceDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TradeInDeviceDetailConfirmationFragment> create(Provider<TradeInDeviceDetailPresenter> presenterProvider) {
    return new TradeInDeviceDetailConfirmationFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TradeInDeviceDetailConfirmationFragment instance) {
    // The fragment's presenter field is overwritten on every call, so injecting twice replaces the
    // earlier presenter.
    injectFragment(instance, presenterProvider.get());
  }

  /**
   * It is static, so a caller that already holds a presenter can set it without a provider.
   */
  public static void injectFragment(TradeInDeviceDetailConfirmationFragment instance,
      TradeInDeviceDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
