/*
 * Fills EnrollmentPlanActivity's presenter field from a Provider, calling get() once per
 * injectMembers call. The static injectPresenter assigns directly, for callers that already hold a
 * presenter.
 */
package alrelio.android.consumer.enrollmentplans.plans;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.plans.SerialPresenter;

public final class EnrollmentPlanActivityMembersInjector implements MembersInjector<EnrollmentPlanActivity> {

  private final Provider<SerialPresenter> presenterProvider;

  public EnrollmentPlanActivityMembersInjector(Provider<SerialPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EnrollmentPlanActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The field is package-visible, which lets this class assign it directly.
   */
  public static void injectPresenter(EnrollmentPlanActivity instance, SerialPresenter presenter) {
    instance.presenter = presenter;
  }
}
