/*
 * Dagger members injector that fills the activity's presenter field, calling the provider again on
 * each injectMembers call.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlanCustomizationActivityMembersInjector implements MembersInjector<PlanCustomizationActivity> {

  private final Provider<PlanCustomizationPresenter> presenterProvider;

  public PlanCustomizationActivityMembersInjector(Provider<PlanCustomizationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PlanCustomizationActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which is why PlanCustomizationActivity keeps presenter
   * package-private.
   */
  public static void injectPresenter(PlanCustomizationActivity instance,
      PlanCustomizationPresenter presenter) {
    instance.presenter = presenter;
  }
}
