/*
 * Dagger-style factory for PaymentPresenter. create stores four providers, and each get call pulls
 * one value from every provider and passes them to newInstance, so each call yields a new
 * presenter. The factory lives in the presenter's package because PaymentPresenter's constructor
 * is package-private.
 */
package app.payment;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.api.RemoteDataSource;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public final class PaymentPresenterFactory implements Factory<PaymentPresenter> {

    private final Provider<RemoteDataSource> routerProvider;
    private final Provider<ConsumerSchedulerProvider> networkProvider;
    private final Provider<BaseView> viewProvider;


    private final Provider<Context> contextProvider;

    public PaymentPresenterFactory(Provider<RemoteDataSource> routerProvider, Provider<ConsumerSchedulerProvider> networkProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider) {
        this.routerProvider = routerProvider;
        this.networkProvider = networkProvider;
        this.viewProvider = viewProvider;

        this.contextProvider = contextProvider;
    }

    public static PaymentPresenterFactory create(Provider<RemoteDataSource> routerProvider, Provider<ConsumerSchedulerProvider> networkProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider) {
        return new PaymentPresenterFactory(routerProvider, networkProvider, viewProvider, contextProvider);
    }

    /**
     * Builds a presenter directly from given values without the providers; get routes through it.
     */
    public static PaymentPresenter newInstance(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider scheduler, BaseView view, Context context) {
        return new PaymentPresenter(remoteDataSource, scheduler, view, context);
    }

    /**
     * Providers are read in constructor-argument order: data source, scheduler provider, view,
     * context.
     */
    @Override
    public PaymentPresenter get() {
        return newInstance(routerProvider.get(), networkProvider.get(), viewProvider.get(), contextProvider.get());
    }
}
