package alrelio.android.consumer.enrollmentplans.plans;

import dagger.MembersInjector;

import app.plans.SerialPresenter;

public final class EnrollmentPlanActivityMembersInjector implements MembersInjector<EnrollmentPlanActivity> {

  public static void injectPresenter(EnrollmentPlanActivity instance, SerialPresenter presenter) {
    instance.presenter = presenter;
  }
}
