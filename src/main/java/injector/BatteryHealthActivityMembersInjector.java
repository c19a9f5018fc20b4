/*
 * Fills in the battery health screen's dependencies for Dagger: injectMembers() reads both
 * providers and hands the values to the two static setters, which can also be called directly.
 */
package injector;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.diagnosissdk.diagnosis.activity.BatteryHealthActivity;
import app.diagnosis2.PerformancePresenter;

/**
 * Sets the battery health screen's presenter and device utils.
 */
public final class BatteryHealthActivityMembersInjector implements MembersInjector<BatteryHealthActivity> {
  private final Provider<PerformancePresenter> presenterProvider;
  private final Provider<ReadDeviceUtils> deviceUtilsProvider;

  public BatteryHealthActivityMembersInjector(Provider<PerformancePresenter> presenterProvider,
      Provider<ReadDeviceUtils> deviceUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  /**
   * Returns the injector under its interface type; nothing beyond the constructor happens.
   */
  public static MembersInjector<BatteryHealthActivity> create(Provider<PerformancePresenter> presenterProvider,
      Provider<ReadDeviceUtils> deviceUtilsProvider) {
    return new BatteryHealthActivityMembersInjector(presenterProvider, deviceUtilsProvider);
  }

  @Override
  public void injectMembers(BatteryHealthActivity instance) {
    // The presenter is set before the device utils, and each provider is asked once per injected
    // screen.
    injectPresenter(instance, presenterProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }

  /**
   * Goes through the screen's setter; what happens to the value after that is up to the screen's
   * own code.
   */
  public static void injectPresenter(BatteryHealthActivity instance, PerformancePresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectDeviceUtils(BatteryHealthActivity instance, ReadDeviceUtils deviceUtils) {
    instance.setReadDeviceUtils(deviceUtils);
  }
}
