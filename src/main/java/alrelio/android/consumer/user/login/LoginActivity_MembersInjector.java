/*
 * Fills the injectable fields of a LoginActivity from three providers: a Glide RequestManager, a
 * LoginPresenter and the session preferences store. Dagger calls injectMembers, which takes one
 * value from each provider and hands it to a static setter. The setters can also be called on
 * their own to set a single field on an existing activity.
 */
package alrelio.android.consumer.user.login;

import com.bumptech.glide.RequestManager;

import preferences.ServifyPreferences;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements dagger.MembersInjector<LoginActivity> {
  private final Provider<RequestManager> requestManagerProvider;
  private final Provider<LoginPresenter> loginPresenterProvider;
  private final Provider<ServifyPreferences> sessionStoreProvider;

  public LoginActivity_MembersInjector(Provider<RequestManager> requestManagerProvider, Provider<LoginPresenter> loginPresenterProvider, Provider<ServifyPreferences> sessionStoreProvider) {
    this.requestManagerProvider = requestManagerProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  public static dagger.MembersInjector<LoginActivity> create(Provider<RequestManager> requestManagerProvider, Provider<LoginPresenter> loginPresenterProvider, Provider<ServifyPreferences> sessionStoreProvider) {
    return new LoginActivity_MembersInjector(requestManagerProvider, loginPresenterProvider, sessionStoreProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each provider's get() is called once per injection, in this order: request manager,
    // presenter, session store.
    injectRequestManager(instance, requestManagerProvider.get());
    injectLoginPresenter(instance, loginPresenterProvider.get());
    injectSessionHelper(instance, sessionStoreProvider.get());
  }

  public static void injectRequestManager(LoginActivity instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectLoginPresenter(LoginActivity instance,
      LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  /**
   * Assigns the activity's sessionStore field.
   */
  public static void injectSessionHelper(LoginActivity instance,
      ServifyPreferences sessionStore) {
    instance.sessionStore = sessionStore;
  }
}
