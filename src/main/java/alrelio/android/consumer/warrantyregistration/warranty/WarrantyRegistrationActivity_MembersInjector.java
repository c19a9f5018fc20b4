/*
 * Dagger members injector that fills the activity's package-private presenter and imageLoader
 * fields from two providers. injectMembers must run before any activity code reads either field,
 * such as initView, which calls the presenter straight away.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WarrantyRegistrationActivity_MembersInjector
    implements MembersInjector<WarrantyRegistrationActivity> {
  private final Provider<WarrantyRegistrationPresenter> presenterProvider;
  private final Provider<RequestManager> imageLoaderProvider;

  public WarrantyRegistrationActivity_MembersInjector(Provider<WarrantyRegistrationPresenter> presenterProvider, Provider<RequestManager> imageLoaderProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(WarrantyRegistrationActivity instance) {
    // Each call asks the provider again, so the component's scoping decides whether a presenter
    // instance is shared.
    injectPresenter(instance, presenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectPresenter(
      final WarrantyRegistrationActivity i, final WarrantyRegistrationPresenter presenter) {
    i.presenter = presenter;
  }

  public static void injectImageLoader(
      final WarrantyRegistrationActivity i, final RequestManager imageLoader) {
    i.imageLoader = imageLoader;
  }
}
