/*
 * Dagger-style factory: create wraps a context provider, and each get asks that provider for a
 * context and builds an AlrelioPreferences from it. newInstance does the same building from a
 * ready context, without any provider.
 */
package oo;

import android.content.Context;

import app.preferences.AlrelioPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the app-wide preferences on the application context.
 */
public final class AlrelioPreferencesFactory implements Factory<AlrelioPreferences> {

    private final Provider<Context> contextProvider;

    public AlrelioPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AlrelioPreferencesFactory create(Provider<Context> contextProvider) {
        return new AlrelioPreferencesFactory(contextProvider);
    }

    public static AlrelioPreferences newInstance(Context context) {
        return new AlrelioPreferences(context);
    }

    @Override
    public AlrelioPreferences get() {
        // Nothing is cached here, so two get calls return two different objects.
        return newInstance(this.contextProvider.get());
    }
}
