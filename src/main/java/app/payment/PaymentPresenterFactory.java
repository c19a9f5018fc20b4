package app.payment;

import android.content.Context;

import gf.e_2;
import fg.a_2;

import app.api.RemoteDataSource;
import mvp.BaseView2;
import app.di.module.SchedulerProvider2;

/**
 * Provider-backed factory that builds a fresh PaymentPresenter on every get call.
 */
public final class PaymentPresenterFactory implements e_2<PaymentPresenter> {

    private final a_2<RemoteDataSource> routerProvider;
    private final a_2<SchedulerProvider2> networkProvider;
    private final a_2<BaseView2> viewProvider;


    private final a_2<Context> contextProvider;

    public PaymentPresenterFactory(a_2<RemoteDataSource> routerProvider, a_2<SchedulerProvider2> networkProvider, a_2<BaseView2> viewProvider, a_2<Context> contextProvider) {
        this.routerProvider = routerProvider;
        this.networkProvider = networkProvider;
        this.viewProvider = viewProvider;

        this.contextProvider = contextProvider;
    }

    public static PaymentPresenterFactory create(a_2<RemoteDataSource> routerProvider, a_2<SchedulerProvider2> networkProvider, a_2<BaseView2> viewProvider, a_2<Context> contextProvider) {
        return new PaymentPresenterFactory(routerProvider, networkProvider, viewProvider, contextProvider);
    }

    public static PaymentPresenter newInstance(RemoteDataSource remoteDataSource, SchedulerProvider2 scheduler, BaseView2 view, Context context) {
        return new PaymentPresenter(remoteDataSource, scheduler, view, context);
    }

    @Override
    public PaymentPresenter get() {
        // Each call resolves every provider again, so no instance is cached here.
        return newInstance(routerProvider.get(), networkProvider.get(), viewProvider.get(), contextProvider.get());
    }
}
