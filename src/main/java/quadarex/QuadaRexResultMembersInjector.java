package quadarex;

import dagger.MembersInjector;

import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexResultActivity;

/**
 * Sets only the device utilities on the result activity, which is given no presenter.
 */
public final class QuadaRexResultMembersInjector implements MembersInjector<QuadaRexResultActivity> {

  public static void injectDeviceUtils(QuadaRexResultActivity instance, ReadDeviceUtils deviceUtils) {
    instance.readDeviceUtils = deviceUtils;
  }
}
