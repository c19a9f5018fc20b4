/*
 * Sets ClaimPlanSelectionActivity's two @Inject fields, planNavigator and requestManager, from
 * their providers. injectMembers asks each provider once per call, and the static helpers let a
 * single field be set alone. They assign the package-private fields directly, which works because
 * this class shares the activity's package.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import app.insurance.ClaimPlansPresenter;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ClaimPlanSelectionInjector implements MembersInjector<ClaimPlanSelectionActivity> {
  private final Provider<ClaimPlansPresenter> planNavigatorProvider;
  private final Provider<RequestManager> requestManagerProvider;

  public ClaimPlanSelectionInjector(Provider<ClaimPlansPresenter> planNavigatorProvider, Provider<RequestManager> requestManagerProvider) {
    this.planNavigatorProvider = planNavigatorProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public void injectMembers(ClaimPlanSelectionActivity instance) {
    // planNavigator is set before requestManager.
    injectPlanNavigator(instance, planNavigatorProvider.get());
    injectRequestManager(instance, requestManagerProvider.get());
  }

  public static void injectPlanNavigator(ClaimPlanSelectionActivity instance, ClaimPlansPresenter planNavigator) {
    instance.planNavigator = planNavigator;
  }

  public static void injectRequestManager(ClaimPlanSelectionActivity instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
