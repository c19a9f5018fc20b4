package app.tradein;

import android.content.Context;

import fg.a_2;
import gf.e_2;

import app.api.RemoteDataSource;
import mvp.BaseView2;
import app.di.module.SchedulerProvider2;

/**
 * Provider-backed factory that builds a fresh TradeInPresenter on every get call.
 */
public final class TradeInPresenterFactory implements e_2<TradeInPresenter> {

    private final a_2<RemoteDataSource> routerProvider;
    private final a_2<SchedulerProvider2> networkProvider;
    private final a_2<BaseView2> viewProvider;


    private final a_2<Context> contextProvider;

    public TradeInPresenterFactory(a_2<RemoteDataSource> routerProvider, a_2<SchedulerProvider2> networkProvider, a_2<BaseView2> viewProvider, a_2<Context> contextProvider) {
        this.routerProvider = routerProvider;
        this.networkProvider = networkProvider;
        this.viewProvider = viewProvider;

        this.contextProvider = contextProvider;
    }

    public static TradeInPresenterFactory create(a_2<RemoteDataSource> routerProvider, a_2<SchedulerProvider2> networkProvider, a_2<BaseView2> viewProvider, a_2<Context> contextProvider) {
        return new TradeInPresenterFactory(routerProvider, networkProvider, viewProvider, contextProvider);
    }

    /**
     * Static constructor path usable without providers, sharing the same argument order as get.
     */
    public static TradeInPresenter newInstance(RemoteDataSource remoteDataSource, SchedulerProvider2 scheduler, BaseView2 view, Context context) {
        return new TradeInPresenter(remoteDataSource, scheduler, view, context);
    }

    @Override
    public TradeInPresenter get() {
        // Each call resolves every provider again, so no instance is cached here.
        return newInstance(routerProvider.get(), networkProvider.get(), viewProvider.get(), contextProvider.get());
    }
}
