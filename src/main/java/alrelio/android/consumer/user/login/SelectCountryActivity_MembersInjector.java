/*
 * Fills a SelectCountryActivity's Glide RequestManager and SelectCountryPresenter fields from two
 * providers. injectMembers reads each provider once and hands the values to static setters, which
 * can also be called separately to set one field.
 */
package alrelio.android.consumer.user.login;

import com.bumptech.glide.RequestManager;

import javax.inject.Provider;

public final class SelectCountryActivity_MembersInjector implements dagger.MembersInjector<SelectCountryActivity> {
  private final Provider<RequestManager> requestManagerProvider;
  private final Provider<SelectCountryPresenter> presenterProvider;

  public SelectCountryActivity_MembersInjector(Provider<RequestManager> requestManagerProvider, Provider<SelectCountryPresenter> presenterProvider) {
    this.requestManagerProvider = requestManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<SelectCountryActivity> create(Provider<RequestManager> requestManagerProvider, Provider<SelectCountryPresenter> presenterProvider) {
    return new SelectCountryActivity_MembersInjector(requestManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SelectCountryActivity instance) {
    // The request manager is set before the presenter; each provider's get() runs once per
    // injection.
    injectRequestManager(instance, requestManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectRequestManager(SelectCountryActivity instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectPresenter(SelectCountryActivity instance,
      SelectCountryPresenter presenter) {
    instance.presenter = presenter;
  }
}
