/*
 * Sets the SSO authorize activity's presenter field from a provider of SsoPresenter. injectMembers
 * takes one presenter per call and hands it to the static setter.
 */
package alrelio.android.consumer.user.login;

import javax.inject.Provider;

public final class SSOAlrelioAuthorizeActivity_MembersInjector implements dagger.MembersInjector<SSOAlrelioAuthorizeActivity> {
  private final Provider<SsoPresenter> ssoPresenterProvider;

  public SSOAlrelioAuthorizeActivity_MembersInjector(Provider<SsoPresenter> ssoPresenterProvider) {
    this.ssoPresenterProvider = ssoPresenterProvider;
  }

  public static dagger.MembersInjector<SSOAlrelioAuthorizeActivity> create(Provider<SsoPresenter> ssoPresenterProvider) {
    return new SSOAlrelioAuthorizeActivity_MembersInjector(ssoPresenterProvider);
  }

  @Override
  public void injectMembers(SSOAlrelioAuthorizeActivity instance) {
    injectSsoPresenter(instance, ssoPresenterProvider.get());
  }

  public static void injectSsoPresenter(SSOAlrelioAuthorizeActivity instance,
      SsoPresenter ssoPresenter) {
    // The target field on the activity is named presenter.
    instance.presenter = ssoPresenter;
  }
}
