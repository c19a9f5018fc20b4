/*
 * Dagger factory for ApiClientProvider. create keeps the four providers; get pulls a value from
 * each and passes them to newInstance, which can also be called directly when no providers are at
 * hand. Nothing is cached here, so each get yields a separate Retrofit client.
 */
package alrelio.consumer.api;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger factory for ApiClientProvider; every get() builds a new provider from the current
 * client, converter, call adapter and core base URL.
 */
public final class ApiEnvironmentFactory implements Factory<ApiClientProvider> {
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<GsonConverterFactory> converterProvider;
    private final Provider<RxJava3CallAdapterFactory> callAdapterProvider;
    /**
     * Asked on every get(), so the URL it returns at that moment is the one the new client is
     * built on.
     */
    private final Provider<String> baseUrlProvider;

    public ApiEnvironmentFactory(Provider<OkHttpClient> clientProvider,
                                 Provider<GsonConverterFactory> converterProvider,
                                 Provider<RxJava3CallAdapterFactory> callAdapterProvider,
                                 Provider<String> baseUrlProvider) {
        this.clientProvider = clientProvider;
        this.converterProvider = converterProvider;
        this.callAdapterProvider = callAdapterProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static ApiEnvironmentFactory create(Provider<OkHttpClient> clientProvider,
                                               Provider<GsonConverterFactory> converterProvider,
                                               Provider<RxJava3CallAdapterFactory> callAdapterProvider,
                                               Provider<String> baseUrlProvider) {
        return new ApiEnvironmentFactory(clientProvider, converterProvider, callAdapterProvider, baseUrlProvider);
    }

    /**
     * Static path that builds straight from values, without providers.
     */
    public static ApiClientProvider newInstance(OkHttpClient client,
                                                GsonConverterFactory gsonConverterFactory,
                                                RxJava3CallAdapterFactory callAdapterFactory,
                                                String baseUrl) {
        return new ApiClientProvider(client, gsonConverterFactory, callAdapterFactory, baseUrl);
    }

    @Override
    public ApiClientProvider get() {
        // Each call builds a new ApiClientProvider, which also rewrites ApiClientProvider.baseUrl.
        return newInstance(clientProvider.get(), converterProvider.get(), callAdapterProvider.get(), baseUrlProvider.get());
    }
}
