package app.network;

import th.z_2;

import app.gsonconverter.a_2;

import in.g_2;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory building a new ApiService from the HTTP client, Gson converter and RxJava2 call
 * adapter on each get().
 */
public final class ServiceFactory implements Factory<ApiService> {
    private final Provider<z_2> firstProvider;
    private final Provider<a_2> secondProvider;
    private final Provider<g_2> thirdProvider;

    public ServiceFactory(Provider<z_2> firstProvider, Provider<a_2> secondProvider, Provider<g_2> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ServiceFactory create(Provider<z_2> firstProvider, Provider<a_2> secondProvider, Provider<g_2> thirdProvider) {
        return new ServiceFactory(firstProvider, secondProvider, thirdProvider);
    }

    /**
     * Argument order must match the ApiService constructor: client, converter, then adapter.
     */
    public static ApiService provide(z_2 httpClient, a_2 gsonConverterFactory, g_2 rxJava2CallAdapterFactory) {
        return new ApiService(httpClient, gsonConverterFactory, rxJava2CallAdapterFactory);
    }

    @Override
    public ApiService get() {
        return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
