package alrelio.android.consumer.user.loginOTP;

import app.config.DeviceInfo;
import app.login.LoginPresenter;

import dagger.MembersInjector;

/**
 * Sets injected members directly on OTPActivity's fields, so those fields cannot be private.
 */
public final class OTPActivityMembersInjector implements MembersInjector<OTPActivity> {
  public static void injectPresenter(OTPActivity instance, LoginPresenter presenter) {
    instance.loginPresenter = presenter;
  }

  public static void injectRouter(OTPActivity instance, DeviceInfo deviceInfo) {
    // The DeviceInfo passed to injectRouter is stored in the otpPresenter field.
    instance.otpPresenter = deviceInfo;
  }
}
