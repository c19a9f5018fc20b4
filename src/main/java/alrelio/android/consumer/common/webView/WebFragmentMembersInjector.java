package alrelio.android.consumer.common.webView;

import dagger.MembersInjector;

/**
 * Assigns the LikeDislikePresenter to WebFragment's presenter field; the field must stay at least
 * package-visible for this to compile.
 */
public final class WebFragmentMembersInjector implements MembersInjector<WebFragment> {
  public static void injectPresenter(WebFragment instance, LikeDislikePresenter presenter) {
    instance.presenter = presenter;
  }
}
