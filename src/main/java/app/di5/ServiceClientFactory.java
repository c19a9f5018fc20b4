package app.di5;

import android.content.Context;

import alrelio.consumer.api.ClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gi.a_2;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import th.g_2;

public final class ServiceClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ClientConfig> configProvider;
    /**
     * Named auth, but the instance is passed to buildClient as the logger.
     */
    private final Provider<a_2> authProvider;
    private final Provider<g_2> interceptorProvider;

    public ServiceClientFactory(NetworkModule module,
                                Provider<Context> contextProvider,
                                Provider<ClientConfig> configProvider,
                                Provider<a_2> authProvider,
                                Provider<g_2> interceptorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.authProvider = authProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static ServiceClientFactory create(NetworkModule module,
                                              Provider<Context> contextProvider,
                                              Provider<ClientConfig> configProvider,
                                              Provider<a_2> authProvider,
                                              Provider<g_2> interceptorProvider) {
        return new ServiceClientFactory(module, contextProvider, configProvider, authProvider, interceptorProvider);
    }

    /**
     * Parameter order must match buildClient: context, config, logger, interceptor.
     */
    public static OkHttpClient provideServiceClient(NetworkModule module,
                                                    Context context,
                                                    ClientConfig clientConfig,
                                                    a_2 logger,
                                                    g_2 interceptor) {
        return Preconditions.e(module.buildClient(context, clientConfig, logger, interceptor));
    }

    @Override
    public OkHttpClient get() {
        // Builds a new OkHttpClient, with its own pools, on every get unless the binding is
        // scoped.
        return provideServiceClient(this.module, this.contextProvider.get(), this.configProvider.get(), this.authProvider.get(), this.interceptorProvider.get());
    }
}
