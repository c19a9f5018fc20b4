package alrelio.android.consumer.warrantyregistration.warranty;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Sets the activity's injected fields directly, which is why they are package-private and not
 * private.
 */
public final class WarrantyRegistrationActivity_MembersInjector
    implements MembersInjector<WarrantyRegistrationActivity> {
  public static void injectPresenter(
      final WarrantyRegistrationActivity i, final WarrantyRegistrationPresenter presenter) {
    i.presenter = presenter;
  }

  public static void injectImageLoader(
      final WarrantyRegistrationActivity i, final RequestManager imageLoader) {
    i.imageLoader = imageLoader;
  }
}
