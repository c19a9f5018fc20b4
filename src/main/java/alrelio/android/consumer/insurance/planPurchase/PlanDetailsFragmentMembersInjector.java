/*
 * Dagger members injector for PlanDetailsFragment that fills two fields, imageLoader and
 * planService, each from its own provider. injectMembers calls get() on both providers once per
 * injected instance and hands the values to the static helpers.
 */
package alrelio.android.consumer.insurance.planPurchase;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

import eligibility.PlanService;

public final class  PlanDetailsFragmentMembersInjector implements MembersInjector<PlanDetailsFragment> {
  private final Provider<RequestManager> imageLoaderProvider;
  private final Provider<PlanService> planServiceProvider;

  public PlanDetailsFragmentMembersInjector(Provider<RequestManager> imageLoaderProvider, Provider<PlanService> planServiceProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.planServiceProvider = planServiceProvider;
  }

  @Override
  public void injectMembers(PlanDetailsFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPlanService(instance, planServiceProvider.get());
  }

  /**
   * Static so that a caller holding a ready RequestManager can set the field without going through
   * a provider.
   */
  public static void injectImageLoader(PlanDetailsFragment instance,
      RequestManager imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPlanService(PlanDetailsFragment instance, PlanService planService) {
    instance.planService = planService;
  }
}
