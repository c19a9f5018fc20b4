/*
 * Dagger factory that assembles AlveRiaPresenter. get() takes one value from each provider and
 * hands them to newInstance, which calls the package-private constructor. create only stores the
 * providers, and nothing is resolved until get() is called.
 */
package product.docs;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

/**
 * Builds AlveRiaPresenter from five providers, resolving each one anew on every get().
 */
public final class AlveRiaPresenterFactory implements Factory<AlveRiaPresenter> {
    private final Provider<RemoteDataSource> apiProvider;
    /**
     * Supplies the ConsumerSchedulerProvider, which becomes the presenter's second constructor
     * argument.
     */
    private final Provider<ConsumerSchedulerProvider> repositoryProvider;
    private final Provider<BaseView> viewProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the AnalyticsManager, which becomes the presenter's last constructor argument.
     */
    private final Provider<AnalyticsManager> storeProvider;

    public AlveRiaPresenterFactory(Provider<RemoteDataSource> apiProvider, Provider<ConsumerSchedulerProvider> repositoryProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> storeProvider) {
        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public AlveRiaPresenter get() {
        // Argument order matches the presenter constructor: data source, scheduler, view, context,
        // analytics. The view must implement AlveRiaView, or construction throws.
        return AlveRiaPresenterFactory.newInstance(apiProvider.get(), repositoryProvider.get(), viewProvider.get(), contextProvider.get(), storeProvider.get());
    }

    public static AlveRiaPresenterFactory create(Provider<RemoteDataSource> apiProvider, Provider<ConsumerSchedulerProvider> repositoryProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> storeProvider) {
        return new AlveRiaPresenterFactory(apiProvider, repositoryProvider, viewProvider, contextProvider, storeProvider);
    }

    /**
     * Sits in the same package as the presenter, so it can reach the package-private constructor.
     */
    public static AlveRiaPresenter newInstance(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView baseView, Context context, AnalyticsManager analyticsManager) {
        return new AlveRiaPresenter(remoteDataSource, schedulerProvider, baseView, context, analyticsManager);
    }
}
