/*
 * Dagger-style factory for TradeInStatusPresenter. create stores four providers, and each get call
 * takes one value from each provider and hands them to newInstance, so every call constructs a new
 * presenter through its four-argument constructor.
 */
package app.tradein;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

import app.api.RemoteDataSource;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public final class TradeInStatusPresenterFactory implements Factory<TradeInStatusPresenter> {

    private final Provider<RemoteDataSource> routerProvider;
    private final Provider<ConsumerSchedulerProvider> networkProvider;
    private final Provider<BaseView> viewProvider;


    private final Provider<Context> contextProvider;

    public TradeInStatusPresenterFactory(Provider<RemoteDataSource> routerProvider, Provider<ConsumerSchedulerProvider> networkProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider) {
        this.routerProvider = routerProvider;
        this.networkProvider = networkProvider;
        this.viewProvider = viewProvider;

        this.contextProvider = contextProvider;
    }

    public static TradeInStatusPresenterFactory create(Provider<RemoteDataSource> routerProvider, Provider<ConsumerSchedulerProvider> networkProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider) {
        return new TradeInStatusPresenterFactory(routerProvider, networkProvider, viewProvider, contextProvider);
    }

    /**
     * Constructs the presenter straight from supplied values without the providers; get delegates
     * here.
     */
    public static TradeInStatusPresenter newInstance(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider scheduler, BaseView view, Context context) {
        return new TradeInStatusPresenter(remoteDataSource, scheduler, view, context);
    }

    /**
     * Providers are read in constructor-argument order: data source, scheduler provider, view,
     * context.
     */
    @Override
    public TradeInStatusPresenter get() {
        return newInstance(routerProvider.get(), networkProvider.get(), viewProvider.get(), contextProvider.get());
    }
}
