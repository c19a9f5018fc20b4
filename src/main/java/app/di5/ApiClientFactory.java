/*
 * Supplies the consumer API client to the injection graph: get takes an ApiClientProvider from its
 * provider and passes it, with the network module, to provideApiClient, which delegates to the
 * module and rejects a null result.
 */
package app.di5;

import alrelio.consumer.api.ApiClientProvider;
import alrelio.consumer.api.ConsumerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<ConsumerApi> {

    private final NetworkModule module;
    private final Provider<ApiClientProvider> factoryProvider;

    public ApiClientFactory(NetworkModule module, Provider<ApiClientProvider> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    public static ApiClientFactory create(NetworkModule module, Provider<ApiClientProvider> factoryProvider) {
        return new ApiClientFactory(module, factoryProvider);
    }

    public static ConsumerApi provideApiClient(NetworkModule module, ApiClientProvider factory) {
        // checkNotNullFromProvides throws at this point rather than letting a null client reach
        // the objects that depend on it.
        return Preconditions.checkNotNullFromProvides(module.provideApiClient(factory));
    }

    @Override
    public ConsumerApi get() {
        return provideApiClient(this.module, this.factoryProvider.get());
    }
}
