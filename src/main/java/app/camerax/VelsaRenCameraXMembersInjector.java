/*
 * Dagger members injector for VelsaRenCameraXActivity. It holds one provider per injected field,
 * and injectMembers takes a value from each provider and assigns it to the activity. The static
 * inject methods set a single field without needing an injector instance.
 */
package app.camerax;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity;
import app.velsaren.ui.VelsaRenPresenter;

/**
 * Sets the camera screen's presenter, its Glide request manager and the device utils.
 */
public final class VelsaRenCameraXMembersInjector implements MembersInjector<VelsaRenCameraXActivity> {
  /**
   * Providers are asked on every injectMembers call, so their scoping decides whether activities
   * share instances.
   */
  private final Provider<VelsaRenPresenter> presenterProvider;
  private final Provider<RequestManager> requestManagerProvider;
  private final Provider<ReadDeviceUtils> deviceUtilsProvider;

  public VelsaRenCameraXMembersInjector(Provider<VelsaRenPresenter> presenterProvider,
      Provider<RequestManager> requestManagerProvider, Provider<ReadDeviceUtils> deviceUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static MembersInjector<VelsaRenCameraXActivity> create(Provider<VelsaRenPresenter> presenterProvider,
      Provider<RequestManager> requestManagerProvider, Provider<ReadDeviceUtils> deviceUtilsProvider) {
    return new VelsaRenCameraXMembersInjector(presenterProvider, requestManagerProvider, deviceUtilsProvider);
  }

  @Override
  public void injectMembers(VelsaRenCameraXActivity instance) {
    // Assigns the presenter, the request manager and the device utils in that order; each get()
    // may build its object.
    injectPresenter(instance, presenterProvider.get());
    injectRequestManager(instance, requestManagerProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }

  public static void injectPresenter(VelsaRenCameraXActivity instance, VelsaRenPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRequestManager(VelsaRenCameraXActivity instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectDeviceUtils(VelsaRenCameraXActivity instance, ReadDeviceUtils deviceUtils) {
    // The device utils go into the activity field named readDeviceUtils.
    instance.readDeviceUtils = deviceUtils;
  }
}
