package app.tradein;

import android.content.Context;

import fg.a_2;
import gf.e_2;

import app.api.RemoteDataSource;
import mvp.BaseView2;
import app.di.module.SchedulerProvider2;

/**
 * Provider-backed factory that builds a fresh TradeInStatusPresenter on every get call.
 */
public final class TradeInStatusPresenterFactory implements e_2<TradeInStatusPresenter> {

    private final a_2<RemoteDataSource> routerProvider;
    private final a_2<SchedulerProvider2> networkProvider;
    private final a_2<BaseView2> viewProvider;


    private final a_2<Context> contextProvider;

    public TradeInStatusPresenterFactory(a_2<RemoteDataSource> routerProvider, a_2<SchedulerProvider2> networkProvider, a_2<BaseView2> viewProvider, a_2<Context> contextProvider) {
        this.routerProvider = routerProvider;
        this.networkProvider = networkProvider;
        this.viewProvider = viewProvider;

        this.contextProvider = contextProvider;
    }

    public static TradeInStatusPresenterFactory create(a_2<RemoteDataSource> routerProvider, a_2<SchedulerProvider2> networkProvider, a_2<BaseView2> viewProvider, a_2<Context> contextProvider) {
        return new TradeInStatusPresenterFactory(routerProvider, networkProvider, viewProvider, contextProvider);
    }

    /**
     * Static constructor path usable without providers, sharing the same argument order as get.
     */
    public static TradeInStatusPresenter newInstance(RemoteDataSource remoteDataSource, SchedulerProvider2 scheduler, BaseView2 view, Context context) {
        return new TradeInStatusPresenter(remoteDataSource, scheduler, view, context);
    }

    @Override
    public TradeInStatusPresenter get() {
        // Each call resolves every provider again, so no instance is cached here.
        return newInstance(routerProvider.get(), networkProvider.get(), viewProvider.get(), contextProvider.get());
    }
}
