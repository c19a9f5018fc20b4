/*
 * Dagger members injector for HomeFragmentMedion that fills four fields: the actions adapter, the
 * Glide request manager, an app.home.HomePresenter and a DeviceInfo. injectMembers pulls one value
 * from each provider. The static inject methods let other code, such as HomeComponent, set the
 * same fields with values it builds itself.
 */
package alrelio.android.consumer.home;

import app.config.DeviceInfo;
import app.home.HomePresenter;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeFragmentMedionMembersInjector implements MembersInjector<HomeFragmentMedion> {
  private final Provider<ActionsAdapter> adapterProvider;
  private final Provider<RequestManager> glideRequestManagerProvider;
  private final Provider<HomePresenter> homePresenterProvider;
  private final Provider<DeviceInfo> deviceHelperProvider;

  public HomeFragmentMedionMembersInjector(Provider<ActionsAdapter> adapterProvider, Provider<RequestManager> glideRequestManagerProvider, Provider<HomePresenter> homePresenterProvider, Provider<DeviceInfo> deviceHelperProvider) {
    this.adapterProvider = adapterProvider;
    this.glideRequestManagerProvider = glideRequestManagerProvider;
    this.homePresenterProvider = homePresenterProvider;
    this.deviceHelperProvider = deviceHelperProvider;
  }

  public static MembersInjector<HomeFragmentMedion> create(Provider<ActionsAdapter> adapterProvider, Provider<RequestManager> glideRequestManagerProvider, Provider<HomePresenter> homePresenterProvider, Provider<DeviceInfo> deviceHelperProvider) {
    return new HomeFragmentMedionMembersInjector(adapterProvider, glideRequestManagerProvider, homePresenterProvider, deviceHelperProvider);
  }

  @Override
  public void injectMembers(HomeFragmentMedion instance) {
    // Injection order here is adapter, Glide, presenter, then device info; each provider is asked
    // once per call.
    injectAdapter(instance, adapterProvider.get());
    injectGlide(instance, glideRequestManagerProvider.get());
    injectMedionPresenter(instance, homePresenterProvider.get());
    injectReadDeviceUtils(instance, deviceHelperProvider.get());
  }

  public static void injectAdapter(HomeFragmentMedion instance, ActionsAdapter adapter) {
    // Writes straight to the field, so this and the other three target fields on
    // HomeFragmentMedion must not be private.
    instance.actionsAdapter = adapter;
  }

  public static void injectGlide(HomeFragmentMedion instance, RequestManager glideRequestManager) {
    instance.glideRequestManager = glideRequestManager;
  }

  public static void injectMedionPresenter(HomeFragmentMedion instance,
      HomePresenter homePresenter) {
    // The parameter type is app.home.HomePresenter, taken from the import, not this package's
    // HomePresenter.
    instance.homePresenter = homePresenter;
  }

  public static void injectReadDeviceUtils(HomeFragmentMedion instance, DeviceInfo deviceHelper) {
    // DeviceInfo is stored in the fragment's deviceHelper field.
    instance.deviceHelper = deviceHelper;
  }
}
