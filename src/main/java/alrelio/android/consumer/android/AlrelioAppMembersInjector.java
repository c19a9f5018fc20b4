package alrelio.android.consumer.android;

import app.preferences.AlrelioPreferences;

// todo: This class is auto generated and needs to be refactored according to code standard
public final class AlrelioAppMembersInjector implements ff.b_2<AlrelioApp> {
    /**
     * Writes the package-private field directly, so AlrelioApp must stay in this package for this
     * to compile.
     */
    public static void injectAlrelioPref(AlrelioApp alrelioApp, AlrelioPreferences alrelioPref) {
        alrelioApp.alrelioPref = alrelioPref;
    }
}
