/*
 * Sets the image loader and presenter fields of a SplashFragment. On each injectMembers call it
 * takes a value from each of the two providers. The static setters let other generated code assign
 * a single field directly, without going through the providers.
 */
package alrelio.android.consumer.splash;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<RequestManager> requestManagerProvider;
  private final Provider<SplashPresenter> presenterProvider;

  public SplashFragment_MembersInjector(Provider<RequestManager> requestManagerProvider, Provider<SplashPresenter> presenterProvider) {
    this.requestManagerProvider = requestManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashFragment> create(Provider<RequestManager> requestManagerProvider, Provider<SplashPresenter> presenterProvider) {
    return new SplashFragment_MembersInjector(requestManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // Whether get returns a new or a reused instance depends on how the provider is scoped. The
    // request manager is assigned before the presenter.
    injectRequestManager(instance, requestManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectRequestManager(SplashFragment instance, RequestManager requestManager) {
    instance.imageLoader = requestManager;
  }

  public static void injectPresenter(SplashFragment instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
