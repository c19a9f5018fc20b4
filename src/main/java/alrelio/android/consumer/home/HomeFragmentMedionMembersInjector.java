package alrelio.android.consumer.home;

import app.config.DeviceInfo;
import app.home.HomePresenter;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Writes the Medion fragment's fields directly, so those fields must be visible within the
 * package.
 */
public final class HomeFragmentMedionMembersInjector implements MembersInjector<HomeFragmentMedion> {
  public static void injectAdapter(HomeFragmentMedion instance, ActionsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectGlide(HomeFragmentMedion instance, RequestManager glideRequestManager) {
    instance.glideRequestManager = glideRequestManager;
  }

  public static void injectMedionPresenter(HomeFragmentMedion instance,
      HomePresenter homePresenter) {
    instance.homePresenter = homePresenter;
  }

  public static void injectReadDeviceUtils(HomeFragmentMedion instance, DeviceInfo deviceHelper) {
    instance.deviceHelper = deviceHelper;
  }
}
