/*
 * Dagger factory: create keeps the context and preferences providers, and get builds a new
 * ClientConfig from their current values through newInstance.
 */
package alrelio.consumer.api;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.preferences.AlrelioPreferences;

/**
 * Dagger factory for the core client's ClientConfig interceptor.
 */
public final class NetworkConfigFactory implements Factory<ClientConfig> {
    private final Provider<Context> contextProvider;
    private final Provider<AlrelioPreferences> preferencesProvider;

    public NetworkConfigFactory(Provider<Context> contextProvider, Provider<AlrelioPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static NetworkConfigFactory create(Provider<Context> contextProvider, Provider<AlrelioPreferences> preferencesProvider) {
        return new NetworkConfigFactory(contextProvider, preferencesProvider);
    }

    /**
     * Static path that builds the interceptor straight from values, without providers.
     */
    public static ClientConfig newInstance(Context context, AlrelioPreferences preferences) {
        return new ClientConfig(context, preferences);
    }

    @Override
    public ClientConfig get() {
        // No caching: every get makes a new interceptor, and each one reads whatever preferences
        // instance the provider returned.
        return newInstance(contextProvider.get(), preferencesProvider.get());
    }
}
