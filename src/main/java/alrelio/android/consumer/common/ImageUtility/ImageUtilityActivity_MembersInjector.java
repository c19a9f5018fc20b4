package alrelio.android.consumer.common.ImageUtility;

import app.request.RequestCallback;

import dagger.MembersInjector;

/**
 * Assigns the injected callback straight into the activity field; the field must stay non-private
 * for this to compile.
 */
public final class ImageUtilityActivity_MembersInjector implements MembersInjector<ImageUtilityActivity> {
  public static void injectGlide(ImageUtilityActivity instance, RequestCallback glide) {
    instance.glide = glide;
  }
}
