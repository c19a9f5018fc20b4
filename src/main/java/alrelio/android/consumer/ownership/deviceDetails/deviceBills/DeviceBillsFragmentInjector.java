package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import com.bumptech.glide.RequestManager;

import ff.b_2;
import product.docs.AlveRiaPresenter;

/**
 * Sets the fragment's injected fields directly, which is why those fields cannot be private.
 */
public final class DeviceBillsFragmentInjector implements b_2<DeviceBillsFragment> {
  public static void injectGlideManager(DeviceBillsFragment instance, RequestManager glideManager) {
    instance.glideManager = glideManager;
  }

  public static void injectPresenter(DeviceBillsFragment instance, AlveRiaPresenter presenter) {
    instance.presenter = presenter;
  }
}
