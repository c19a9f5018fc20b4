/*
 * Dagger members injector for SelectPlanFragment: each injectMembers call fetches a RequestManager
 * from its provider and stores it in the fragment's requestManager field.
 */
package alrelio.android.consumer.insurance.planPurchase;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class  SelectPlanFragmentMembersInjector implements MembersInjector<SelectPlanFragment> {
  private final Provider<RequestManager> imageLoaderProvider;

  public SelectPlanFragmentMembersInjector(Provider<RequestManager> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(SelectPlanFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Direct field write, so requestManager must not be private in the fragment.
   */
  public static void injectImageLoader(SelectPlanFragment instance, RequestManager imageLoader) {
    instance.requestManager = imageLoader;
  }
}
