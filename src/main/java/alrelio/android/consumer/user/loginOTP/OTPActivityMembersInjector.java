/*
 * Assigns an OTPActivity's injected fields from two providers: injectMembers pulls one
 * LoginPresenter and one DeviceInfo and hands each to a static setter that writes the activity
 * field directly, so those fields must be reachable from this package.
 */
package alrelio.android.consumer.user.loginOTP;

import app.config.DeviceInfo;
import app.login.LoginPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OTPActivityMembersInjector implements MembersInjector<OTPActivity> {
  private final Provider<LoginPresenter> presenterProvider;
  private final Provider<DeviceInfo> deviceInfoProvider;

  public OTPActivityMembersInjector(Provider<LoginPresenter> presenterProvider, Provider<DeviceInfo> deviceInfoProvider) {
    this.presenterProvider = presenterProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<OTPActivity> create(Provider<LoginPresenter> presenterProvider, Provider<DeviceInfo> deviceInfoProvider) {
    return new OTPActivityMembersInjector(presenterProvider, deviceInfoProvider);
  }

  /**
   * Each call asks both providers anew, so whether the activity gets a shared or a fresh instance
   * is decided by the providers, not here.
   */
  @Override
  public void injectMembers(OTPActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectRouter(instance, deviceInfoProvider.get());
  }

  public static void injectPresenter(OTPActivity instance, LoginPresenter presenter) {
    instance.loginPresenter = presenter;
  }

  public static void injectRouter(OTPActivity instance, DeviceInfo deviceInfo) {
    instance.otpPresenter = deviceInfo;
  }
}
