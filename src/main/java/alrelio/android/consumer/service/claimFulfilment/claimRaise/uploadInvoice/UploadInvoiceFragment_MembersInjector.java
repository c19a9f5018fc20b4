package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

public final class UploadInvoiceFragment_MembersInjector implements MembersInjector<UploadInvoiceFragment> {
  /**
   * These static setters let the injector fill package-visible fields directly, with no setters on
   * the fragment.
   */
  public static void injectRequestManager(UploadInvoiceFragment instance,
      RequestManager glideRequestManager) {
    instance.glideRequestManager = glideRequestManager;
  }

  public static void injectPresenter(UploadInvoiceFragment instance, UploadInvoicePresenter presenter) {
    instance.presenter = presenter;
  }
}
