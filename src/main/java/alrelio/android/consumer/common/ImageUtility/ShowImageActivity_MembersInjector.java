package alrelio.android.consumer.common.ImageUtility;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Field setters used by injection; both target fields must stay non-private. The request manager
 * goes into the field named glide.
 */
public final class ShowImageActivity_MembersInjector implements MembersInjector<ShowImageActivity> {
  public static void injectRequestManager(ShowImageActivity instance, RequestManager glide) {
    instance.glide = glide;
  }

  public static void injectPresenter(ShowImageActivity instance, DeleteDocumentPresenter presenter) {
    instance.presenter = presenter;
  }
}
