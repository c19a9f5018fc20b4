/*
 * Supplies ApiClient instances to Dagger from three providers: the HTTP client, a Gson converter
 * factory and an RxJava3 call adapter factory. Each is fetched when get() runs and passed straight
 * to provide. The static create and provide methods let callers build the factory or the client
 * without an existing instance.
 */
package app.network;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory building a new ApiClient from the HTTP client, Gson converter and RxJava3 call
 * adapter on each get().
 */
public final class ServiceFactory implements Factory<ApiClient> {
    /**
     * The field names only give the order. get() passes these to provide as client, converter,
     * then adapter.
     */
    private final Provider<OkHttpClient> firstProvider;
    private final Provider<GsonConverterFactory> secondProvider;
    private final Provider<RxJava3CallAdapterFactory> thirdProvider;

    public ServiceFactory(Provider<OkHttpClient> firstProvider, Provider<GsonConverterFactory> secondProvider, Provider<RxJava3CallAdapterFactory> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ServiceFactory create(Provider<OkHttpClient> firstProvider, Provider<GsonConverterFactory> secondProvider, Provider<RxJava3CallAdapterFactory> thirdProvider) {
        return new ServiceFactory(firstProvider, secondProvider, thirdProvider);
    }

    /**
     * Argument order must match the ApiClient constructor: client, converter, then adapter.
     */
    public static ApiClient provide(OkHttpClient httpClient, GsonConverterFactory gsonConverterFactory, RxJava3CallAdapterFactory rxJava3CallAdapterFactory) {
        return new ApiClient(httpClient, gsonConverterFactory, rxJava3CallAdapterFactory);
    }

    @Override
    public ApiClient get() {
        // Every get() asks each provider again, so what reaches ApiClient depends on how those
        // providers are scoped.
        return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
