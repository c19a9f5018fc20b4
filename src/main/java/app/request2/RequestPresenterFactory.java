/*
 * Supplies RequestPresenter instances from five injected providers, resolving each provider afresh
 * on every get(), so no presenter is cached here; the static newInstance builds one directly from
 * ready values.
 */
package app.request2;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class RequestPresenterFactory implements Factory<RequestPresenter> {
    /**
     * The provider fields are kept in constructor order, which get() passes on as the presenter's
     * webService, schedulerProvider, baseView, context and analyticsManager parameters.
     */
    private final Provider<RemoteDataSource> dataSourceProvider;

    private final Provider<ConsumerSchedulerProvider> apiProvider;

    private final Provider<BaseView> viewProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsManager> repositoryProvider;

    public RequestPresenterFactory(Provider<RemoteDataSource> dataSourceProvider, Provider<ConsumerSchedulerProvider> apiProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> repositoryProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.apiProvider = apiProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static RequestPresenterFactory create(
            Provider<RemoteDataSource> webServiceProvider,
            Provider<ConsumerSchedulerProvider> schedulerProvider,
            Provider<BaseView> baseViewProvider,
            Provider<Context> contextProvider,
            Provider<AnalyticsManager> analyticsManagerProvider) {
        // Argument order is passed through unchanged, so callers must supply the providers in the
        // constructor's order.
        return new RequestPresenterFactory(webServiceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsManagerProvider);
    }

    public static RequestPresenter newInstance(RemoteDataSource webService, ConsumerSchedulerProvider schedulerProvider, BaseView baseView, Context context, AnalyticsManager analyticsManager) {
        return new RequestPresenter(webService, schedulerProvider, baseView, context, analyticsManager);
    }

    @Override
    public RequestPresenter get() {
        // Each call takes a value from every provider and constructs a new presenter; a view
        // provider yielding something other than a RequestView makes the constructor throw.
        return newInstance(dataSourceProvider.get(), apiProvider.get(), viewProvider.get(), contextProvider.get(), repositoryProvider.get());
    }
}
