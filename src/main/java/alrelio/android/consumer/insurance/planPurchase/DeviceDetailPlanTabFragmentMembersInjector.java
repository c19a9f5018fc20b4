package alrelio.android.consumer.insurance.planPurchase;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Sets the image loader field on a fragment that was built elsewhere; it does no null check.
 */
public final class  DeviceDetailPlanTabFragmentMembersInjector implements MembersInjector<DeviceDetailPlanTabFragment> {
  public static void injectImageLoader(DeviceDetailPlanTabFragment instance, RequestManager imageLoader) {
    instance.requestManager = imageLoader;
  }
}
