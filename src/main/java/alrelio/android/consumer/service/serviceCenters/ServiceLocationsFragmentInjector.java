/*
 * Dagger members injector for ServiceLocationsFragment: injectMembers asks the provider for a
 * presenter on every call and hands it to the static injectPresenter, which assigns the field.
 */
package alrelio.android.consumer.service.serviceCenters;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceLocationsFragmentInjector implements MembersInjector<ServiceLocationsFragment> {
  private final Provider<ServiceCenterPresenter> presenterProvider;

  public ServiceLocationsFragmentInjector(Provider<ServiceCenterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ServiceLocationsFragment target) {
    injectPresenter(target, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(ServiceLocationsFragment instance, ServiceCenterPresenter presenter) {
    instance.presenter = presenter;
  }
}
