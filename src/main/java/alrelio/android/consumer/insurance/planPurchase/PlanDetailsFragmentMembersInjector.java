package alrelio.android.consumer.insurance.planPurchase;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import eligibility.PlanService;

/**
 * Sets fields on an existing PlanDetailsFragment; each injector writes exactly one field and can
 * be called in any order.
 */
public final class  PlanDetailsFragmentMembersInjector implements MembersInjector<PlanDetailsFragment> {
  public static void injectImageLoader(PlanDetailsFragment instance,
      RequestManager imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPlanService(PlanDetailsFragment instance, PlanService planService) {
    instance.planService = planService;
  }
}
