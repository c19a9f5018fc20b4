/*
 * Fills the two injected fields of SessionCreationActivity from providers: injectMembers pulls one
 * value from each provider per call and hands it to a static setter. The setters assign the
 * activity's package-private fields directly, which works because both classes share a package.
 */
package alrelio.consumer.mirrortestsdk.sdkauth;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.mirrortest.MirrorTestPresenter;

import alrelio.base.sdk.util.ReadDeviceUtils;

/**
 * Holds no state beyond the two providers, so one injector can serve many activity instances.
 */
public final class SessionCreationMembersInjector implements MembersInjector<SessionCreationActivity> {
    private final Provider<ReadDeviceUtils> readDeviceUtilsProvider;

    private final Provider<MirrorTestPresenter> presenterProvider;

    public SessionCreationMembersInjector(Provider<ReadDeviceUtils> readDeviceUtilsProvider, Provider<MirrorTestPresenter> presenterProvider) {
        this.readDeviceUtilsProvider = readDeviceUtilsProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SessionCreationActivity> create(Provider<ReadDeviceUtils> readDeviceUtilsProvider, Provider<MirrorTestPresenter> presenterProvider) {
        return new SessionCreationMembersInjector(readDeviceUtilsProvider, presenterProvider);
    }

    @Override
    public void injectMembers(SessionCreationActivity instance) {
        // Each call asks the providers again, so whether instances are shared depends on what each
        // provider returns.
        injectReadDeviceUtils(instance, readDeviceUtilsProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectReadDeviceUtils(SessionCreationActivity instance, ReadDeviceUtils readDeviceUtils) {
        instance.readDeviceUtils = readDeviceUtils;
    }

    public static void injectPresenter(SessionCreationActivity instance, MirrorTestPresenter presenter) {
        instance.presenter = presenter;
    }

}
