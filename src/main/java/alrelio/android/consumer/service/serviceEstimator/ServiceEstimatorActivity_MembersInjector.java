/*
 * Sets the screen's presenter field from a provider. injectMembers pulls one presenter per call,
 * and the static injectPresenter writes the package-visible field directly.
 */
package alrelio.android.consumer.service.serviceEstimator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServiceEstimatorActivity_MembersInjector implements MembersInjector<ServiceEstimatorActivity> {
  private final Provider<ServiceEstimatorPresenter> presenterProvider;

  public ServiceEstimatorActivity_MembersInjector(Provider<ServiceEstimatorPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ServiceEstimatorActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ServiceEstimatorActivity instance,
      ServiceEstimatorPresenter presenter) {
    instance.presenter = presenter;
  }
}
