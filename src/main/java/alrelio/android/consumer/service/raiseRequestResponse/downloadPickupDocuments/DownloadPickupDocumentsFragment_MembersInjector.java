package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import ff.b_2;

public final class DownloadPickupDocumentsFragment_MembersInjector implements b_2<DownloadPickupDocumentsFragment> {
  /**
   * Sets the presenter field directly, which is why that field is package-private and not private.
   */
  public static void injectPresenter(DownloadPickupDocumentsFragment instance,
      DownloadPickupDocumentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
