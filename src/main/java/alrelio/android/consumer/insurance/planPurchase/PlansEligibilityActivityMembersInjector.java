package alrelio.android.consumer.insurance.planPurchase;

import com.bumptech.glide.RequestManager;

import eligibility.EligibilityPresenter;

import app.config.DeviceInfo;

import dagger.MembersInjector;

/**
 * The method names do not match the fields they fill: injectEligibilityService sets
 * planPurchasePresenter and injectRouter sets eligibilityPresenter.
 */
public final class  PlansEligibilityActivityMembersInjector implements MembersInjector<PlansEligibilityActivity> {
  public static void injectImageLoader(PlansEligibilityActivity instance,
      RequestManager imageLoader) {
    instance.requestManager = imageLoader;
  }

  public static void injectEligibilityService(PlansEligibilityActivity instance,
      EligibilityPresenter eligibilityService) {
    instance.planPurchasePresenter = eligibilityService;
  }

  public static void injectRouter(PlansEligibilityActivity instance, DeviceInfo router) {
    instance.eligibilityPresenter = router;
  }
}
