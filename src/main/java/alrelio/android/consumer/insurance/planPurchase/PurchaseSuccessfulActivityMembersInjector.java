package alrelio.android.consumer.insurance.planPurchase;

import com.bumptech.glide.RequestManager;

import app.config.DeviceInfo;

import eligibility.PlanPresenter;

import dagger.MembersInjector;

/**
 * injectSuccessService sets presenter and injectRouter sets purchaseHelper; the field types, not
 * the method names, show what each one receives.
 */
public final class  PurchaseSuccessfulActivityMembersInjector implements MembersInjector<PurchaseSuccessfulActivity> {
  public static void injectImageLoader(PurchaseSuccessfulActivity instance,
      RequestManager imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectSuccessService(PurchaseSuccessfulActivity instance,
      PlanPresenter successService) {
    instance.presenter = successService;
  }

  public static void injectRouter(PurchaseSuccessfulActivity instance, DeviceInfo router) {
    instance.purchaseHelper = router;
  }
}
