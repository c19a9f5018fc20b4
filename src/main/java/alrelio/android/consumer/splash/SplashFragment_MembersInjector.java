package alrelio.android.consumer.splash;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  /**
   * Writes straight into fields of SplashFragment, so those fields cannot be private.
   */
  public static void injectRequestManager(SplashFragment instance, RequestManager requestManager) {
    instance.imageLoader = requestManager;
  }

  /**
   * Sets the presenter field; no null check is made here.
   */
  public static void injectPresenter(SplashFragment instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
