package quadarex;

import dagger.MembersInjector;

import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexIntroActivity;

/**
 * Sets the presenter and device utilities on the intro activity. The fields must be visible from
 * this package.
 */
public final class QuadaRexIntroMembersInjector implements MembersInjector<QuadaRexIntroActivity> {

  public static void injectPresenter(QuadaRexIntroActivity instance, QuadaRexIntroPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDeviceUtils(QuadaRexIntroActivity instance, ReadDeviceUtils deviceUtils) {
    instance.readDeviceUtils = deviceUtils;
  }
}
