/*
 * Dagger members injector for HomeFragment that sets its actions adapter, Glide request manager
 * and this package's HomePresenter. injectMembers takes one value from each provider. The public
 * static inject methods set a single field, so HomeComponent can inject values it built itself.
 */
package alrelio.android.consumer.home;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<ActionsAdapter> adapterProvider;
  private final Provider<RequestManager> glideRequestManagerProvider;
  private final Provider<HomePresenter> homePresenterProvider;

  public HomeFragmentMembersInjector(Provider<ActionsAdapter> adapterProvider, Provider<RequestManager> glideRequestManagerProvider, Provider<HomePresenter> homePresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.glideRequestManagerProvider = glideRequestManagerProvider;
    this.homePresenterProvider = homePresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<ActionsAdapter> adapterProvider, Provider<RequestManager> glideRequestManagerProvider, Provider<HomePresenter> homePresenterProvider) {
    return new HomeFragmentMembersInjector(adapterProvider, glideRequestManagerProvider, homePresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Adapter, Glide and presenter are set in that order, each taken fresh from its provider on
    // this call.
    injectAdapter(instance, adapterProvider.get());
    injectGlide(instance, glideRequestManagerProvider.get());
    injectPresenter(instance, homePresenterProvider.get());
  }

  public static void injectAdapter(HomeFragment instance, ActionsAdapter adapter) {
    // Direct field writes, so the target fields must be at least package-visible.
    instance.actionsAdapter = adapter;
  }

  public static void injectGlide(HomeFragment instance, RequestManager glideRequestManager) {
    instance.glideRequestManager = glideRequestManager;
  }

  public static void injectPresenter(HomeFragment instance, HomePresenter homePresenter) {
    // Same-package HomePresenter, unlike the Medion fragment's app.home.HomePresenter.
    instance.homePresenter = homePresenter;
  }
}
