/*
 * Dagger MembersInjector that sets a Glide RequestManager and a ReadDeviceUtils on
 * ViewImageActivity; injectMembers takes one value from each provider per call, image loader
 * first.
 */
package quadarex;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.ViewImageActivity;

public final class ViewImageMembersInjector implements MembersInjector<ViewImageActivity> {
  /**
   * Supplies the Glide RequestManager stored in the activity's glide field.
   */
  private final Provider<RequestManager> imageLoaderProvider;

  private final Provider<ReadDeviceUtils> deviceUtilsProvider;

  public ViewImageMembersInjector(Provider<RequestManager> imageLoaderProvider, Provider<ReadDeviceUtils> deviceUtilsProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static MembersInjector<ViewImageActivity> create(Provider<RequestManager> imageLoaderProvider, Provider<ReadDeviceUtils> deviceUtilsProvider) {
    return new ViewImageMembersInjector(imageLoaderProvider, deviceUtilsProvider);
  }

  @Override
  public void injectMembers(ViewImageActivity instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }


  /**
   * Writes the glide field directly, so that field must be public and non-final in the activity;
   * any earlier value is replaced.
   */
  public static void injectImageLoader(ViewImageActivity instance, RequestManager imageLoader) {
    instance.glide = imageLoader;
  }

  /**
   * Sets readDeviceUtils alone, without going through the provider.
   */
  public static void injectDeviceUtils(ViewImageActivity instance, ReadDeviceUtils deviceUtils) {
    instance.readDeviceUtils = deviceUtils;
  }
}
