package alrelio.android.consumer.user.login;

public final class SSOAlrelioAuthorizeActivity_MembersInjector implements ff.b_2<SSOAlrelioAuthorizeActivity> {
  /**
   * Fills the activity's presenter field directly.
   */
  public static void injectSsoPresenter(SSOAlrelioAuthorizeActivity instance,
      SsoPresenter ssoPresenter) {
    instance.presenter = ssoPresenter;
  }
}
