/*
 * Factory that builds a RequestCallback from four Providers: remote source, schedulers, view and
 * context. get pulls one value from each provider and delegates to the static newInstance. The
 * static create wraps providers into a factory, and newInstance can also build a callback directly
 * from concrete values.
 */
package app.request;

import android.content.Context;

import app.api.RemoteDataSource;
import javax.inject.Provider;
import dagger.internal.Factory;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public final class RequestCallbackFactory implements Factory<RequestCallback> {
    private final Provider<RemoteDataSource> apiProvider;
    /**
     * Supplies the ConsumerSchedulerProvider passed as the second constructor argument of
     * RequestCallback.
     */
    private final Provider<ConsumerSchedulerProvider> storeProvider;
    private final Provider<BaseView> listenerProvider;
    private final Provider<Context> contextProvider;

    /**
     * Providers must arrive in this order: remote source, schedulers, view, context, matching the
     * RequestCallback constructor.
     */
    public RequestCallbackFactory(Provider<RemoteDataSource> provider,
                                  Provider<ConsumerSchedulerProvider> provider2,
                                  Provider<BaseView> provider3,
                                  Provider<Context> provider4) {
        this.apiProvider = provider;
        this.storeProvider = provider2;
        this.listenerProvider = provider3;
        this.contextProvider = provider4;
    }

    @Override
    public RequestCallback get() {
        // Each call asks every provider again and always constructs a new RequestCallback, so no
        // instance is shared between calls.
        return newInstance(apiProvider.get(), storeProvider.get(), listenerProvider.get(), contextProvider.get());
    }

    public static RequestCallbackFactory create(Provider<RemoteDataSource> provider,
                                                Provider<ConsumerSchedulerProvider> provider2,
                                                Provider<BaseView> provider3,
                                                Provider<Context> provider4) {
        return new RequestCallbackFactory(provider, provider2, provider3, provider4);
    }

    public static RequestCallback newInstance(RemoteDataSource apiService,
                                              ConsumerSchedulerProvider schedulers,
                                              BaseView baseView,
                                              Context context) {
        return new RequestCallback(apiService, schedulers, baseView, context);
    }
}
