/*
 * Dagger MembersInjector that sets only the readDeviceUtils field of QuadaRexResultActivity,
 * taking a value from its provider on each injectMembers call.
 */
package quadarex;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexResultActivity;

public final class QuadaRexResultMembersInjector implements MembersInjector<QuadaRexResultActivity> {
  private final Provider<ReadDeviceUtils> deviceUtilsProvider;

  public QuadaRexResultMembersInjector(Provider<ReadDeviceUtils> deviceUtilsProvider) {
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static MembersInjector<QuadaRexResultActivity> create(Provider<ReadDeviceUtils> deviceUtilsProvider) {
    return new QuadaRexResultMembersInjector(deviceUtilsProvider);
  }

  @Override
  public void injectMembers(QuadaRexResultActivity instance) {
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }


  /**
   * The activity field is written from another package, so it must be public and non-final; any
   * earlier value is replaced.
   */
  public static void injectDeviceUtils(QuadaRexResultActivity instance, ReadDeviceUtils deviceUtils) {
    instance.readDeviceUtils = deviceUtils;
  }
}
