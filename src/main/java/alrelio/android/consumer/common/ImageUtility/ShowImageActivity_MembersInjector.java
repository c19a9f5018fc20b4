/*
 * Dagger members injector for ShowImageActivity that fills two fields on each injectMembers call.
 * The glide field is set from the RequestManager provider first, then the presenter field from the
 * DeleteDocumentPresenter provider. Both providers are asked again on each call, so whatever they
 * return replaces the earlier values. The static inject methods assign fields directly, which
 * needs them non-private and in this package.
 */
package alrelio.android.consumer.common.ImageUtility;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShowImageActivity_MembersInjector implements MembersInjector<ShowImageActivity> {
  private final Provider<RequestManager> glideProvider;
  private final Provider<DeleteDocumentPresenter> presenterProvider;

  public ShowImageActivity_MembersInjector(Provider<RequestManager> glideProvider, Provider<DeleteDocumentPresenter> presenterProvider) {
    this.glideProvider = glideProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShowImageActivity> create(Provider<RequestManager> glideProvider, Provider<DeleteDocumentPresenter> presenterProvider) {
    return new ShowImageActivity_MembersInjector(glideProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ShowImageActivity instance) {
    injectRequestManager(instance, glideProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectRequestManager(ShowImageActivity instance, RequestManager glide) {
    instance.glide = glide;
  }

  public static void injectPresenter(ShowImageActivity instance, DeleteDocumentPresenter presenter) {
    instance.presenter = presenter;
  }
}
