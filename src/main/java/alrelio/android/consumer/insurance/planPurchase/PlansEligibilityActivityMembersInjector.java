/*
 * Dagger members injector for PlansEligibilityActivity that sets three fields from three
 * providers. injectMembers fetches each value once and routes it through a static helper: the
 * RequestManager goes to requestManager, the EligibilityPresenter to planPurchasePresenter, and
 * the DeviceInfo to eligibilityPresenter.
 */
package alrelio.android.consumer.insurance.planPurchase;

import com.bumptech.glide.RequestManager;

import eligibility.EligibilityPresenter;

import app.config.DeviceInfo;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class  PlansEligibilityActivityMembersInjector implements MembersInjector<PlansEligibilityActivity> {
  private final Provider<RequestManager> imageLoaderProvider;
  private final Provider<EligibilityPresenter> eligibilityServiceProvider;
  private final Provider<DeviceInfo> routerProvider;

  public PlansEligibilityActivityMembersInjector(Provider<RequestManager> imageLoaderProvider, Provider<EligibilityPresenter> eligibilityServiceProvider, Provider<DeviceInfo> routerProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.eligibilityServiceProvider = eligibilityServiceProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(PlansEligibilityActivity instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEligibilityService(instance, eligibilityServiceProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectImageLoader(PlansEligibilityActivity instance,
      RequestManager imageLoader) {
    instance.requestManager = imageLoader;
  }

  /**
   * Writes the activity field directly, so that field must accept an EligibilityPresenter and be
   * visible within the package.
   */
  public static void injectEligibilityService(PlansEligibilityActivity instance,
      EligibilityPresenter eligibilityService) {
    instance.planPurchasePresenter = eligibilityService;
  }

  /**
   * Runs last in injectMembers, after the image loader and presenter are set; each call overwrites
   * whatever value the field held before.
   */
  public static void injectRouter(PlansEligibilityActivity instance, DeviceInfo router) {
    instance.eligibilityPresenter = router;
  }
}
