/*
 * Member injector that gives an Alrelio instance its AlrelioPref. injectMembers takes a preference
 * from the provider on each call and passes it to setPref, which calls the instance's setter.
 * Because setPref is static, it can be called without a binder instance.
 */
package sdk.config;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;

public final class SdkPrefBinder implements MembersInjector<Alrelio> {
    private final Provider<AlrelioPref> alrelioPrefProvider;

    public SdkPrefBinder(Provider<AlrelioPref> alrelioPrefProvider) {
        this.alrelioPrefProvider = alrelioPrefProvider;
    }

    public static MembersInjector<Alrelio> create(Provider<AlrelioPref> alrelioPrefProvider) {
        return new SdkPrefBinder(alrelioPrefProvider);
    }

    @Override
    public void injectMembers(Alrelio instance) {
        setPref(instance, alrelioPrefProvider.get());
    }

    /**
     * Injects the preference store into the Alrelio instance.
     */
    public static void setPref(Alrelio mirrorBaseSDKActivity, AlrelioPref alrelioPref) {
        mirrorBaseSDKActivity.setAlrelioPref(alrelioPref);
    }
}
