/*
 * Injects the diagnosis start screen for Dagger: injectMembers() gets a config presenter and
 * device utils from their providers and passes them to two static setters, one per member.
 */
package injector;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisStartActivity;
import diagnosis.features.DiagnosisConfigPresenter;

/**
 * Sets the diagnosis start screen's presenter and device utils.
 */
public final class DiagnosisStartActivityMembersInjector implements MembersInjector<DiagnosisStartActivity> {
  private final Provider<DiagnosisConfigPresenter> presenterProvider;
  private final Provider<ReadDeviceUtils> deviceUtilsProvider;

  public DiagnosisStartActivityMembersInjector(Provider<DiagnosisConfigPresenter> presenterProvider,
      Provider<ReadDeviceUtils> deviceUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  /**
   * Just the constructor, returned under the MembersInjector interface type.
   */
  public static MembersInjector<DiagnosisStartActivity> create(Provider<DiagnosisConfigPresenter> presenterProvider,
      Provider<ReadDeviceUtils> deviceUtilsProvider) {
    return new DiagnosisStartActivityMembersInjector(presenterProvider, deviceUtilsProvider);
  }

  @Override
  public void injectMembers(DiagnosisStartActivity instance) {
    // Presenter first, then device utils; every injection asks both providers again.
    injectPresenter(instance, presenterProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }

  public static void injectPresenter(DiagnosisStartActivity instance, DiagnosisConfigPresenter presenter) {
    // Unlike the device utils, the presenter is written straight into the screen's field; the
    // screen is in another package, so that field must stay public.
    instance.presenter = presenter;
  }

  public static void injectDeviceUtils(DiagnosisStartActivity instance, ReadDeviceUtils deviceUtils) {
    instance.setReadDeviceUtils(deviceUtils);
  }
}
