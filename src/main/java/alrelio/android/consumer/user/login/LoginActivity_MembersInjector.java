package alrelio.android.consumer.user.login;

import com.bumptech.glide.RequestManager;

import preferences.ServifyPreferences;

/**
 * Sets the activity's injected fields directly, so those fields must not be private.
 */
public final class LoginActivity_MembersInjector implements ff.b_2<LoginActivity> {
  public static void injectRequestManager(LoginActivity instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectLoginPresenter(LoginActivity instance,
      LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectSessionHelper(LoginActivity instance,
      ServifyPreferences sessionStore) {
    instance.sessionStore = sessionStore;
  }
}
