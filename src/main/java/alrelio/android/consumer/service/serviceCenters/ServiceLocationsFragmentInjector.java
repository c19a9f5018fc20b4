package alrelio.android.consumer.service.serviceCenters;

import dagger.MembersInjector;

/**
 * Dagger member injector that puts the presenter into ServiceLocationsFragment's field.
 */
public final class ServiceLocationsFragmentInjector implements MembersInjector<ServiceLocationsFragment> {
  @Override
  public void injectMembers(ServiceLocationsFragment target) {
    // Assigns the target's own presenter field back to itself, so this path never supplies a new
    // presenter.
    injectPresenter(target, target.presenter);
  }

  public static void injectPresenter(ServiceLocationsFragment instance, ServiceCenterPresenter presenter) {
    instance.presenter = presenter;
  }
}
