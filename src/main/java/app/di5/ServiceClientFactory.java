/*
 * Builds the HTTP client for the injection graph from four provided inputs: a context, the client
 * config, a logging interceptor and a certificate pinner. get resolves each provider on every call
 * and passes the values to provideServiceClient. That method forwards them to the network module's
 * buildClient and throws if it returns null.
 */
package app.di5;

import android.content.Context;

import alrelio.consumer.api.ClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ServiceClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ClientConfig> configProvider;
    /**
     * Supplies the HTTP logging interceptor, which buildClient adds before the client config.
     */
    private final Provider<HttpLoggingInterceptor> authProvider;
    /**
     * Supplies the certificate pinner, which buildClient installs through certificatePinner rather
     * than as an interceptor.
     */
    private final Provider<CertificatePinner> interceptorProvider;

    public ServiceClientFactory(NetworkModule module,
                                Provider<Context> contextProvider,
                                Provider<ClientConfig> configProvider,
                                Provider<HttpLoggingInterceptor> authProvider,
                                Provider<CertificatePinner> interceptorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.authProvider = authProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static ServiceClientFactory create(NetworkModule module,
                                              Provider<Context> contextProvider,
                                              Provider<ClientConfig> configProvider,
                                              Provider<HttpLoggingInterceptor> authProvider,
                                              Provider<CertificatePinner> interceptorProvider) {
        return new ServiceClientFactory(module, contextProvider, configProvider, authProvider, interceptorProvider);
    }

    /**
     * Parameter order must match buildClient: context, config, logger, certificate pinner.
     */
    public static OkHttpClient provideServiceClient(NetworkModule module,
                                                    Context context,
                                                    ClientConfig clientConfig,
                                                    HttpLoggingInterceptor logger,
                                                    CertificatePinner interceptor) {
        return Preconditions.checkNotNullFromProvides(module.buildClient(context, clientConfig, logger, interceptor));
    }

    @Override
    public OkHttpClient get() {
        // Java evaluates the arguments left to right, so the context is resolved first and the
        // pinner last. A provider that throws stops the later ones from being asked.
        return provideServiceClient(this.module, this.contextProvider.get(), this.configProvider.get(), this.authProvider.get(), this.interceptorProvider.get());
    }
}
