/*
 * Dagger members injector for UploadInvoiceFragment: it holds providers for the Glide
 * RequestManager and the UploadInvoicePresenter and writes one value from each into the fragment's
 * fields.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UploadInvoiceFragment_MembersInjector implements MembersInjector<UploadInvoiceFragment> {
  private final Provider<RequestManager> requestManagerProvider;
  private final Provider<UploadInvoicePresenter> presenterProvider;

  public UploadInvoiceFragment_MembersInjector(Provider<RequestManager> requestManagerProvider, Provider<UploadInvoicePresenter> presenterProvider) {
    this.requestManagerProvider = requestManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UploadInvoiceFragment instance) {
    // Each call asks both providers again, so whether the fragment gets a shared or a new instance
    // depends on how the providers are scoped; the request manager is set before the presenter.
    injectRequestManager(instance, requestManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectRequestManager(UploadInvoiceFragment instance,
      RequestManager glideRequestManager) {
    instance.glideRequestManager = glideRequestManager;
  }

  public static void injectPresenter(UploadInvoiceFragment instance, UploadInvoicePresenter presenter) {
    instance.presenter = presenter;
  }
}
