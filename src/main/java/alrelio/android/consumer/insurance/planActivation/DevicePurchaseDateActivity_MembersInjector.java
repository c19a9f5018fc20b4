/*
 * Fills DevicePurchaseDateActivity's injected fields through Dagger. injectMembers takes one value
 * from each provider and writes it into the activity through the static inject methods, which can
 * also be called one at a time. The fields must be reachable from this package, and the activity
 * must be injected before it uses them.
 */
package alrelio.android.consumer.insurance.planActivation;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.config.DeviceInfo;
import app.product.ProductDetailsPresenter;

/**
 * Sets the purchase date screen's presenter, device info and image loader fields directly.
 */
public final class DevicePurchaseDateActivity_MembersInjector implements MembersInjector<DevicePurchaseDateActivity> {
  private final Provider<ProductDetailsPresenter> presenterProvider;

  /**
   * Supplies the DeviceInfo that is written to the activity's dataManager field.
   */
  private final Provider<DeviceInfo> dataManagerProvider;

  private final Provider<RequestManager> glideManagerProvider;

  public DevicePurchaseDateActivity_MembersInjector(Provider<ProductDetailsPresenter> presenterProvider,
      Provider<DeviceInfo> dataManagerProvider, Provider<RequestManager> glideManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.glideManagerProvider = glideManagerProvider;
  }

  public static MembersInjector<DevicePurchaseDateActivity> create(Provider<ProductDetailsPresenter> presenterProvider,
      Provider<DeviceInfo> dataManagerProvider, Provider<RequestManager> glideManagerProvider) {
    // Each call builds a new injector around the given providers; nothing is cached here.
    return new DevicePurchaseDateActivity_MembersInjector(presenterProvider, dataManagerProvider, glideManagerProvider);
  }

  @Override
  public void injectMembers(DevicePurchaseDateActivity instance) {
    // get() is called on every injection, so whether the activity gets a shared or a new instance
    // depends on how each provider is scoped, not on this class.
    injectPresenter(instance, presenterProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectGlideManager(instance, glideManagerProvider.get());
  }

  public static void injectPresenter(DevicePurchaseDateActivity instance, ProductDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDataManager(DevicePurchaseDateActivity instance, DeviceInfo dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectGlideManager(DevicePurchaseDateActivity instance, RequestManager glideManager) {
    instance.glideManager = glideManager;
  }
}
