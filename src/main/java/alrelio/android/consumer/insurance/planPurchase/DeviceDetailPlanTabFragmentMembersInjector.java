/*
 * Dagger members injector for DeviceDetailPlanTabFragment. injectMembers takes one RequestManager
 * from the provider and writes it into the fragment's requestManager field through the static
 * helper, which can also be called directly.
 */
package alrelio.android.consumer.insurance.planPurchase;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class  DeviceDetailPlanTabFragmentMembersInjector implements MembersInjector<DeviceDetailPlanTabFragment> {
  private final Provider<RequestManager> imageLoaderProvider;

  public DeviceDetailPlanTabFragmentMembersInjector(Provider<RequestManager> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(DeviceDetailPlanTabFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Assigns the field directly, so requestManager must stay visible within the package.
   */
  public static void injectImageLoader(DeviceDetailPlanTabFragment instance, RequestManager imageLoader) {
    instance.requestManager = imageLoader;
  }
}
