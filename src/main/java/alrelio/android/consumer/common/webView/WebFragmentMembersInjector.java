/*
 * Fills a WebFragment's feedbackPresenter field with a LikeDislikePresenter taken from a provider.
 */
package alrelio.android.consumer.common.webView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WebFragmentMembersInjector implements MembersInjector<WebFragment> {
  private final Provider<LikeDislikePresenter> presenterProvider;

  public WebFragmentMembersInjector(Provider<LikeDislikePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebFragment> create(Provider<LikeDislikePresenter> presenterProvider) {
    return new WebFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebFragment instance) {
    // A presenter is requested from the provider on every injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WebFragment instance, LikeDislikePresenter presenter) {
    // This writes the field directly, so feedbackPresenter must be visible within this package.
    instance.feedbackPresenter = presenter;
  }
}
