/*
 * Dagger members injector for SessionCreationActivity: injectMembers fetches a CaptchaPresenter
 * and a ReadDeviceUtils from their providers and writes each into the activity's field through the
 * static helpers.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.base.sdk.util.ReadDeviceUtils;
import diagnosis.features.CaptchaPresenter;

/**
 * Sets the session screen's presenter and device reader fields directly.
 */
public final class SessionCreationActivityMembersInjector implements MembersInjector<SessionCreationActivity> {
  private final Provider<CaptchaPresenter> presenterProvider;

  private final Provider<ReadDeviceUtils> deviceUtilsProvider;

  public SessionCreationActivityMembersInjector(Provider<CaptchaPresenter> presenterProvider,
      Provider<ReadDeviceUtils> deviceUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static MembersInjector<SessionCreationActivity> create(Provider<CaptchaPresenter> presenterProvider,
      Provider<ReadDeviceUtils> deviceUtilsProvider) {
    return new SessionCreationActivityMembersInjector(presenterProvider, deviceUtilsProvider);
  }

  @Override
  public void injectMembers(SessionCreationActivity instance) {
    // Each provider is asked once per injection; whether instances are shared depends on how the
    // provider is bound.
    injectPresenter(instance, presenterProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }

  public static void injectPresenter(SessionCreationActivity instance, CaptchaPresenter presenter) {
    // A direct write, so the field must stay non-private.
    instance.presenter = presenter;
  }

  public static void injectDeviceUtils(SessionCreationActivity instance, ReadDeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }
}
