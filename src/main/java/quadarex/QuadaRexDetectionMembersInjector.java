package quadarex;

import dagger.MembersInjector;

import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity;

/**
 * Sets the presenter and device utilities on the detection activity.
 */
public final class QuadaRexDetectionMembersInjector implements MembersInjector<QuadaRexDetectionActivity> {

    public static void injectPresenter(QuadaRexDetectionActivity instance,
            QuadaRexDetectionPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectDeviceUtils(QuadaRexDetectionActivity instance, ReadDeviceUtils deviceUtils) {
        instance.readDeviceUtils = deviceUtils;
    }
}
