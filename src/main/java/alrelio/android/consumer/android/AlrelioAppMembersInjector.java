package alrelio.android.consumer.android;

import app.preferences.AlrelioPreferences;

import javax.inject.Provider;

// todo: This class is auto generated and needs to be refactored according to code standard
public final class AlrelioAppMembersInjector implements dagger.MembersInjector<AlrelioApp> {
    private final Provider<AlrelioPreferences> alrelioPrefProvider;

    public AlrelioAppMembersInjector(Provider<AlrelioPreferences> alrelioPrefProvider) {
        this.alrelioPrefProvider = alrelioPrefProvider;
    }

    public static dagger.MembersInjector<AlrelioApp> create(Provider<AlrelioPreferences> alrelioPrefProvider) {
        return new AlrelioAppMembersInjector(alrelioPrefProvider);
    }

    @Override
    public void injectMembers(AlrelioApp instance) {
        injectAlrelioPref(instance, alrelioPrefProvider.get());
    }

    /**
     * Writes the package-private field directly, so AlrelioApp must stay in this package for this
     * to compile.
     */
    public static void injectAlrelioPref(AlrelioApp alrelioApp, AlrelioPreferences alrelioPref) {
        alrelioApp.alrelioPref = alrelioPref;
    }
}
