/*
 * Dagger provider for ReadDeviceUtils. Each get first reads the AlrelioPref provider, then passes
 * that preference object and the module's activity to ReadDeviceUtils.getInstance, and rejects a
 * null result.
 */
package alrelio.base.sdk.base.activity;

import javax.inject.Provider;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ReadDeviceUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the device reader for the module's activity and the SDK preferences.
 */
public final class BaseActivityModule_GetReadDeviceUtilsFactory implements Factory<ReadDeviceUtils> {
  private final BaseActivityModule module;

  /**
   * Read on every get, so a non-caching AlrelioPref provider supplies a fresh object each time.
   */
  private final Provider<AlrelioPref> alrelioPrefProvider;

  public BaseActivityModule_GetReadDeviceUtilsFactory(BaseActivityModule module,
      Provider<AlrelioPref> alrelioPrefProvider) {
    this.module = module;
    this.alrelioPrefProvider = alrelioPrefProvider;
  }

  @Override
  public ReadDeviceUtils get() {
    return getReadDeviceUtils(module, alrelioPrefProvider.get());
  }

  public static BaseActivityModule_GetReadDeviceUtilsFactory create(BaseActivityModule module,
      Provider<AlrelioPref> alrelioPrefProvider) {
    return new BaseActivityModule_GetReadDeviceUtilsFactory(module, alrelioPrefProvider);
  }

  /**
   * Takes the preferences directly, for callers that already hold them.
   */
  public static ReadDeviceUtils getReadDeviceUtils(BaseActivityModule instance, AlrelioPref alrelioPref) {
    return Preconditions.checkNotNullFromProvides(instance.getReadDeviceUtils(alrelioPref));
  }
}
