/*
 * Supplies the remote data source. On each get it resolves the API client and then the local
 * storage from their providers, and the network module wraps the two into one repository. The
 * static method builds the same object without providers, and both paths reject a null result.
 */
package app.di5;

import app.api.RemoteDataSource;
import app.data.LocalDataSource;
import alrelio.consumer.api.ConsumerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<RemoteDataSource> {

    private final NetworkModule module;
    private final Provider<ConsumerApi> apiClientProvider;
    private final Provider<LocalDataSource> storageProvider;

    public RepositoryFactory(NetworkModule module, Provider<ConsumerApi> apiClientProvider, Provider<LocalDataSource> storageProvider) {
        this.module = module;
        this.apiClientProvider = apiClientProvider;
        this.storageProvider = storageProvider;
    }

    public static RepositoryFactory create(NetworkModule module, Provider<ConsumerApi> apiClientProvider, Provider<LocalDataSource> storageProvider) {
        return new RepositoryFactory(module, apiClientProvider, storageProvider);
    }

    public static RemoteDataSource provideRepository(NetworkModule module, ConsumerApi apiClient, LocalDataSource storage) {
        return Preconditions.checkNotNullFromProvides(module.provideRepository(apiClient, storage));
    }

    @Override
    public RemoteDataSource get() {
        // Both providers are queried on every call, and the module constructs a new repository
        // each time.
        return provideRepository(this.module, this.apiClientProvider.get(), this.storageProvider.get());
    }
}
