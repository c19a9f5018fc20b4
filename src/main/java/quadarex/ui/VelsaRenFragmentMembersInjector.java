/*
 * Sets a QuadaRexFragment's Glide RequestManager and ReadDeviceUtils through its setters, taking
 * each from its Provider. injectMembers asks both providers on every call, so each fragment gets
 * whatever instance the provider hands out at that moment. The static inject methods set one
 * member from a value already in hand.
 */
package quadarex.ui;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.base.sdk.util.ReadDeviceUtils;

/**
 * Sets the two-device fragment's Glide request manager and device utils.
 */
public final class VelsaRenFragmentMembersInjector implements MembersInjector<QuadaRexFragment> {
  private final Provider<RequestManager> glideRequestManagerProvider;
  private final Provider<ReadDeviceUtils> readDeviceUtilsProvider;

  public VelsaRenFragmentMembersInjector(Provider<RequestManager> glideRequestManagerProvider,
      Provider<ReadDeviceUtils> readDeviceUtilsProvider) {
    this.glideRequestManagerProvider = glideRequestManagerProvider;
    this.readDeviceUtilsProvider = readDeviceUtilsProvider;
  }

  /**
   * Does the same as the constructor, but returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<QuadaRexFragment> create(Provider<RequestManager> glideRequestManagerProvider,
      Provider<ReadDeviceUtils> readDeviceUtilsProvider) {
    return new VelsaRenFragmentMembersInjector(glideRequestManagerProvider, readDeviceUtilsProvider);
  }

  @Override
  public void injectMembers(QuadaRexFragment instance) {
    injectGlideRequestManager(instance, glideRequestManagerProvider.get());
    injectReadDeviceUtils(instance, readDeviceUtilsProvider.get());
  }

  /**
   * Used by injectMembers, and can also be called on its own to set just this member.
   */
  public static void injectGlideRequestManager(QuadaRexFragment instance, RequestManager glideRequestManager) {
    instance.setGlideRequestManager(glideRequestManager);
  }

  public static void injectReadDeviceUtils(QuadaRexFragment instance, ReadDeviceUtils readDeviceUtils) {
    instance.setReadDeviceUtils(readDeviceUtils);
  }
}
