/*
 * Dagger members injector that fills InstructionsActivity.imageLoader from a Provider. Each
 * injectMembers call asks the provider for a RequestManager and assigns it directly to the field.
 */
package alrelio.android.consumer.common.instruction;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InstructionsActivityMembersInjector
    implements MembersInjector<InstructionsActivity> {
  private final Provider<RequestManager> imageLoaderProvider;

  public InstructionsActivityMembersInjector(Provider<RequestManager> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<InstructionsActivity> create(Provider<RequestManager> imageLoaderProvider) {
    return new InstructionsActivityMembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(InstructionsActivity instance) {
    // Calls get() once per injection.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why imageLoader is not private.
   */
  public static void injectImageLoader(InstructionsActivity instance,
      RequestManager imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
