package quadarex;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.ViewImageActivity;

/**
 * Sets the image loader and device utilities on the image viewer activity.
 */
public final class ViewImageMembersInjector implements MembersInjector<ViewImageActivity> {

  public static void injectImageLoader(ViewImageActivity instance, RequestManager imageLoader) {
    instance.glide = imageLoader;
  }

  public static void injectDeviceUtils(ViewImageActivity instance, ReadDeviceUtils deviceUtils) {
    instance.readDeviceUtils = deviceUtils;
  }
}
