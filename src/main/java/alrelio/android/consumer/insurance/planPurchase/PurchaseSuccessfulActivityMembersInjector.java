/*
 * Dagger members injector for PurchaseSuccessfulActivity that fills three fields from three
 * providers: imageLoader gets a RequestManager, presenter gets a PlanPresenter, and purchaseHelper
 * gets a DeviceInfo. injectMembers fetches each value once, in that order, and routes it through a
 * static helper that can also be called alone.
 */
package alrelio.android.consumer.insurance.planPurchase;

import com.bumptech.glide.RequestManager;

import app.config.DeviceInfo;

import eligibility.PlanPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class  PurchaseSuccessfulActivityMembersInjector implements MembersInjector<PurchaseSuccessfulActivity> {
  private final Provider<RequestManager> imageLoaderProvider;
  private final Provider<PlanPresenter> successServiceProvider;
  private final Provider<DeviceInfo> routerProvider;

  /**
   * Holds providers rather than values, so get() is called again on every injectMembers call.
   */
  public PurchaseSuccessfulActivityMembersInjector(Provider<RequestManager> imageLoaderProvider, Provider<PlanPresenter> successServiceProvider, Provider<DeviceInfo> routerProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.successServiceProvider = successServiceProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(PurchaseSuccessfulActivity instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectSuccessService(instance, successServiceProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectImageLoader(PurchaseSuccessfulActivity instance,
      RequestManager imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectSuccessService(PurchaseSuccessfulActivity instance,
      PlanPresenter successService) {
    instance.presenter = successService;
  }

  /**
   * Plain field write with no null check; a null DeviceInfo leaves purchaseHelper null.
   */
  public static void injectRouter(PurchaseSuccessfulActivity instance, DeviceInfo router) {
    instance.purchaseHelper = router;
  }
}
