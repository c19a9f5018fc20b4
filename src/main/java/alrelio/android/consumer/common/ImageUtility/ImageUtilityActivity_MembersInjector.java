/*
 * Dagger members injector for ImageUtilityActivity. injectMembers takes one value from the
 * provider and stores it in the activity's glide field through injectGlide. That field must stay
 * non-private and the injector must stay in this package, or the direct assignment will not
 * compile.
 */
package alrelio.android.consumer.common.ImageUtility;

import app.request.RequestCallback;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImageUtilityActivity_MembersInjector implements MembersInjector<ImageUtilityActivity> {
  private final Provider<RequestCallback> glideProvider;

  public ImageUtilityActivity_MembersInjector(Provider<RequestCallback> glideProvider) {
    this.glideProvider = glideProvider;
  }

  public static MembersInjector<ImageUtilityActivity> create(Provider<RequestCallback> glideProvider) {
    return new ImageUtilityActivity_MembersInjector(glideProvider);
  }

  @Override
  public void injectMembers(ImageUtilityActivity instance) {
    injectGlide(instance, glideProvider.get());
  }

  public static void injectGlide(ImageUtilityActivity instance, RequestCallback glide) {
    instance.glide = glide;
  }
}
