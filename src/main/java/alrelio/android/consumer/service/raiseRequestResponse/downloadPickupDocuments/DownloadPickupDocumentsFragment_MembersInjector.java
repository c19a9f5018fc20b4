/*
 * Fills the fragment's package-private presenter field from a Provider. injectMembers takes one
 * presenter from the provider on each call and hands it to the static injectPresenter, which
 * assigns it directly.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DownloadPickupDocumentsFragment_MembersInjector implements MembersInjector<DownloadPickupDocumentsFragment> {
  private final Provider<DownloadPickupDocumentsPresenter> presenterProvider;

  public DownloadPickupDocumentsFragment_MembersInjector(Provider<DownloadPickupDocumentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DownloadPickupDocumentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DownloadPickupDocumentsFragment instance,
      DownloadPickupDocumentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
