/*
 * Dagger-style factory for TradeInPresenter. create stores four providers, and each get call pulls
 * one value from every provider and passes them to newInstance, so each call yields a new
 * presenter. The factory sits in the same package because TradeInPresenter's constructor is
 * package-private.
 */
package app.tradein;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

import app.api.RemoteDataSource;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public final class TradeInPresenterFactory implements Factory<TradeInPresenter> {

    private final Provider<RemoteDataSource> routerProvider;
    private final Provider<ConsumerSchedulerProvider> networkProvider;
    private final Provider<BaseView> viewProvider;


    private final Provider<Context> contextProvider;

    public TradeInPresenterFactory(Provider<RemoteDataSource> routerProvider, Provider<ConsumerSchedulerProvider> networkProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider) {
        this.routerProvider = routerProvider;
        this.networkProvider = networkProvider;
        this.viewProvider = viewProvider;

        this.contextProvider = contextProvider;
    }

    public static TradeInPresenterFactory create(Provider<RemoteDataSource> routerProvider, Provider<ConsumerSchedulerProvider> networkProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider) {
        return new TradeInPresenterFactory(routerProvider, networkProvider, viewProvider, contextProvider);
    }

    /**
     * Builds a presenter directly from given values without the providers; get routes through it.
     */
    public static TradeInPresenter newInstance(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider scheduler, BaseView view, Context context) {
        return new TradeInPresenter(remoteDataSource, scheduler, view, context);
    }

    /**
     * Providers are read in constructor-argument order: data source, scheduler provider, view,
     * context.
     */
    @Override
    public TradeInPresenter get() {
        return newInstance(routerProvider.get(), networkProvider.get(), viewProvider.get(), contextProvider.get());
    }
}
