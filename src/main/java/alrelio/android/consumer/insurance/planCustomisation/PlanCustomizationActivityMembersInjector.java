package alrelio.android.consumer.insurance.planCustomisation;

import dagger.MembersInjector;

public final class PlanCustomizationActivityMembersInjector implements MembersInjector<PlanCustomizationActivity> {

  /**
   * Sets the presenter field; this must run before onCreate uses presenter.
   */
  public static void injectPresenter(PlanCustomizationActivity instance,
      PlanCustomizationPresenter presenter) {
    instance.presenter = presenter;
  }
}
