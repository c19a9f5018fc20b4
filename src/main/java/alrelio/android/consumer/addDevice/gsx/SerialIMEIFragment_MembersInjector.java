package alrelio.android.consumer.addDevice.gsx;

import com.bumptech.glide.RequestManager;

import ff.b_2;

public final class SerialIMEIFragment_MembersInjector implements b_2<SerialIMEIFragment> {
  /**
   * Sets fields directly, so imageLoader and presenter must be non-private in SerialIMEIFragment.
   */
  public static void injectRequestManager(SerialIMEIFragment instance, RequestManager requestManager) {
    instance.imageLoader = requestManager;
  }

  public static void injectPresenterFactory(SerialIMEIFragment instance, AddDevicePresenter presenter) {
    instance.presenter = presenter;
  }
}
