/*
 * Injects the presenter into a TradeInDeviceAmountActivity. injectMembers asks the provider for a
 * value on each call and passes it to the static injectActivity, which only writes the activity's
 * presenter field.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.tradein.TradeInPresenter;

public final class TradeInDeviceAmountActivityInjector implements MembersInjector<TradeInDeviceAmountActivity> {
  private final Provider<TradeInPresenter> presenterProvider;

  public TradeInDeviceAmountActivityInjector(Provider<TradeInPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TradeInDeviceAmountActivity> create(Provider<TradeInPresenter> presenterProvider) {
    return new TradeInDeviceAmountActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TradeInDeviceAmountActivity instance) {
    // This calls get() once per injection, so whether activities share one presenter is decided by
    // the provider's scope.
    injectActivity(instance, presenterProvider.get());
  }

  public static void injectActivity(TradeInDeviceAmountActivity instance, TradeInPresenter presenter) {
    instance.presenter = presenter;
  }
}
