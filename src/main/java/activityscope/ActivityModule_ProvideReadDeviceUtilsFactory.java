/*
 * Dagger factory that asks the module for a DeviceInfo through provideReadDeviceUtils on every
 * get, without caching. The static method works without a factory instance.
 */
package activityscope;

import alrelio.android.consumer.base.activity.ActivityModule;
import app.config.DeviceInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the device info read from the module's activity.
 */
public final class ActivityModule_ProvideReadDeviceUtilsFactory implements Factory<DeviceInfo> {
  private final ActivityModule module;

  public ActivityModule_ProvideReadDeviceUtilsFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfo get() {
    return provideReadDeviceUtils(module);
  }

  public static ActivityModule_ProvideReadDeviceUtilsFactory create(ActivityModule module) {
    return new ActivityModule_ProvideReadDeviceUtilsFactory(module);
  }

  public static DeviceInfo provideReadDeviceUtils(ActivityModule instance) {
    // A null result from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideReadDeviceUtils());
  }
}
