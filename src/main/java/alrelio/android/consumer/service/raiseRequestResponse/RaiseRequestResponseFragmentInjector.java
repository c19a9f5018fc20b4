/*
 * Fills the fragment's requestManager and presenter fields from dependency providers.
 * injectMembers takes one value from each provider per call and assigns both. The static helpers
 * set a single field, and they can do so because those fields are package-private in the fragment.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RaiseRequestResponseFragmentInjector implements MembersInjector<RaiseRequestResponseFragment> {

  private final Provider<RequestManager> requestManagerProvider;
  private final Provider<RaiseRequestPresenter> presenterProvider;

  public RaiseRequestResponseFragmentInjector(Provider<RequestManager> requestManagerProvider, Provider<RaiseRequestPresenter> presenterProvider) {
    this.requestManagerProvider = requestManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RaiseRequestResponseFragment instance) {
    // Each call asks the provider again, so how instances are shared depends on how the providers
    // are scoped.
    injectRequestManager(instance, requestManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }


  public static void injectRequestManager(RaiseRequestResponseFragment instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectPresenter(RaiseRequestResponseFragment instance,
      RaiseRequestPresenter presenter) {
    instance.presenter = presenter;
  }
}
