/*
 * Creates the local session storage. get resolves a Context and a scheduler provider, then the
 * network module constructs a new local data source from them; a null result is rejected.
 */
package app.di5;

import android.content.Context;

import app.data.AlrelioLocalDataSource;
import app.di.module.ConsumerSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionStorageFactory implements Factory<AlrelioLocalDataSource> {

    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    /**
     * Yields the scheduler provider that the storage is constructed with, not a session object.
     */
    private final Provider<ConsumerSchedulerProvider> sessionProvider;

    public SessionStorageFactory(NetworkModule module, Provider<Context> contextProvider, Provider<ConsumerSchedulerProvider> sessionProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    public static SessionStorageFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<ConsumerSchedulerProvider> sessionProvider) {
        return new SessionStorageFactory(module, contextProvider, sessionProvider);
    }

    public static AlrelioLocalDataSource provideSessionStorage(NetworkModule module, Context context, ConsumerSchedulerProvider sessionProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionStorage(context, sessionProvider));
    }

    @Override
    public AlrelioLocalDataSource get() {
        // Returns a new storage object on every call, so callers that must share one depend on
        // scoping outside this factory.
        return provideSessionStorage(this.module, this.contextProvider.get(), this.sessionProvider.get());
    }
}
