/*
 * Dagger members injector that fills CourierDetailActivity's package-private Glide request manager
 * and presenter fields. injectMembers takes one instance from each provider and assigns it through
 * the static setters, which can also be called on their own.
 */
package alrelio.android.consumer.service.track.courierDetails;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.bumptech.glide.RequestManager;

public final class CourierDetailActivityMembersInjector
        implements MembersInjector<CourierDetailActivity> {

  private final Provider<RequestManager> requestManagerProvider;
  private final Provider<CourierDetailsPresenter> courierDetailPresenterProvider;

  public CourierDetailActivityMembersInjector(Provider<RequestManager> requestManagerProvider, Provider<CourierDetailsPresenter> courierDetailPresenterProvider) {
    this.requestManagerProvider = requestManagerProvider;
    this.courierDetailPresenterProvider = courierDetailPresenterProvider;
  }

  @Override
  public void injectMembers(CourierDetailActivity instance) {
    // Each call asks the providers again; whether the same instance comes back depends on the
    // provider.
    injectRequestManager(instance, requestManagerProvider.get());
    injectCourierDetailPresenter(instance, courierDetailPresenterProvider.get());
  }

  public static void injectRequestManager(
      CourierDetailActivity instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectCourierDetailPresenter(
      CourierDetailActivity instance, CourierDetailsPresenter courierDetailPresenter) {
    instance.courierDetailPresenter = courierDetailPresenter;
  }
}
