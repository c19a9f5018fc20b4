/*
 * Builds InvoicePresenter instances from five javax.inject Providers in the Dagger Factory style.
 * Each get() call calls every provider's get() again and passes the results to newInstance, so
 * each call constructs a new presenter. create wraps the providers into a factory, and newInstance
 * is the direct construction path. Because newInstance lives in the same package, it can reach
 * InvoicePresenter's package-private constructor. The BaseView from callbackProvider must be an
 * InvoiceView, since the presenter constructor casts it.
 */
package invoice.presenter;

import android.content.Context;

import analytics.AnalyticsManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.api.RemoteDataSource;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class InvoicePresenterFactory implements Factory<InvoicePresenter> {
    private final Provider<RemoteDataSource> apiClientProvider;

    /**
     * Supplies the ConsumerSchedulerProvider that becomes the presenter's second constructor
     * argument.
     */
    private final Provider<ConsumerSchedulerProvider> configProvider;

    private final Provider<BaseView> callbackProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsManager> analyticsProvider;

    public InvoicePresenterFactory(
            Provider<RemoteDataSource> apiClientProvider,
            Provider<ConsumerSchedulerProvider> configProvider,
            Provider<BaseView> callbackProvider,
            Provider<Context> contextProvider,
            Provider<AnalyticsManager> analyticsProvider) {
        this.apiClientProvider = apiClientProvider;
        this.configProvider = configProvider;
        this.callbackProvider = callbackProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public InvoicePresenter get() {
        // The argument order must match the constructor: API client, scheduler provider, callback,
        // context, analytics manager.
        return newInstance(apiClientProvider.get(), configProvider.get(), callbackProvider.get(), contextProvider.get(), analyticsProvider.get());
    }

    public static InvoicePresenterFactory create(
            Provider<RemoteDataSource> apiClientProvider,
            Provider<ConsumerSchedulerProvider> configProvider,
            Provider<BaseView> callbackProvider,
            Provider<Context> contextProvider,
            Provider<AnalyticsManager> analyticsProvider) {
        return new InvoicePresenterFactory(apiClientProvider, configProvider, callbackProvider, contextProvider, analyticsProvider);
    }

    public static InvoicePresenter newInstance(
            RemoteDataSource apiClient,
            ConsumerSchedulerProvider config,
            BaseView callback,
            Context context,
            AnalyticsManager analyticsManager) {
        return new InvoicePresenter(apiClient, config, callback, context, analyticsManager);
    }
}
