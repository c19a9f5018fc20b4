/*
 * Dagger members injector for the crack-screen intro activity. create only wraps the two
 * providers. Each injectMembers call takes a fresh value from both providers, writing the
 * presenter into the activity's field and then passing the device utils to its setter. The static
 * inject methods let other generated code set a single member without going through a provider.
 */
package app.velsaren;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity;

/**
 * Sets the crack-screen intro's presenter and device utils.
 */
public final class CrackScreenIntroMembersInjector implements MembersInjector<CrackScreenIntroActivity> {
  private final Provider<VelsaRenPresenter> presenterProvider;
  private final Provider<ReadDeviceUtils> deviceUtilsProvider;

  public CrackScreenIntroMembersInjector(Provider<VelsaRenPresenter> presenterProvider,
      Provider<ReadDeviceUtils> deviceUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static MembersInjector<CrackScreenIntroActivity> create(Provider<VelsaRenPresenter> presenterProvider,
      Provider<ReadDeviceUtils> deviceUtilsProvider) {
    return new CrackScreenIntroMembersInjector(presenterProvider, deviceUtilsProvider);
  }

  @Override
  public void injectMembers(CrackScreenIntroActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }

  public static void injectPresenter(CrackScreenIntroActivity instance, VelsaRenPresenter presenter) {
    // Writes the field directly, so presenter must not be private in CrackScreenIntroActivity.
    instance.presenter = presenter;
  }

  public static void injectDeviceUtils(CrackScreenIntroActivity instance, ReadDeviceUtils deviceUtils) {
    // Goes through the setter rather than a field, so any work setReadDeviceUtils does runs on
    // injection.
    instance.setReadDeviceUtils(deviceUtils);
  }
}
