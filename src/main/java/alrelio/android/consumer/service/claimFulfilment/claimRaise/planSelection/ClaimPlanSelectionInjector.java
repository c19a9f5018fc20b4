package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import app.insurance.ClaimPlansPresenter;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

public final class ClaimPlanSelectionInjector implements MembersInjector<ClaimPlanSelectionActivity> {
  public static void injectPlanNavigator(ClaimPlanSelectionActivity instance, ClaimPlansPresenter planNavigator) {
    instance.planNavigator = planNavigator;
  }

  public static void injectRequestManager(ClaimPlanSelectionActivity instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
