/*
 * Dagger MembersInjector that assigns a presenter and a ReadDeviceUtils to fields of
 * QuadaRexDetectionActivity. injectMembers takes one value from each provider per call, presenter
 * first. The static inject methods each set a single field and can be called alone.
 */
package quadarex;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity;

public final class QuadaRexDetectionMembersInjector implements MembersInjector<QuadaRexDetectionActivity> {
    private final Provider<QuadaRexDetectionPresenter> presenterProvider;

    private final Provider<ReadDeviceUtils> deviceUtilsProvider;

    public QuadaRexDetectionMembersInjector(Provider<QuadaRexDetectionPresenter> presenterProvider, Provider<ReadDeviceUtils> deviceUtilsProvider) {
        this.presenterProvider = presenterProvider;
        this.deviceUtilsProvider = deviceUtilsProvider;
    }

    public static MembersInjector<QuadaRexDetectionActivity> create(Provider<QuadaRexDetectionPresenter> presenterProvider, Provider<ReadDeviceUtils> deviceUtilsProvider) {
        return new QuadaRexDetectionMembersInjector(presenterProvider, deviceUtilsProvider);
    }

    @Override
    public void injectMembers(QuadaRexDetectionActivity instance) {
        // Both fields are assigned directly from another package, so they must be public and not
        // final in the activity.
        injectPresenter(instance, presenterProvider.get());
        injectDeviceUtils(instance, deviceUtilsProvider.get());
    }


    public static void injectPresenter(QuadaRexDetectionActivity instance,
            QuadaRexDetectionPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Overwrites any value the field already holds.
     */
    public static void injectDeviceUtils(QuadaRexDetectionActivity instance, ReadDeviceUtils deviceUtils) {
        instance.readDeviceUtils = deviceUtils;
    }
}
