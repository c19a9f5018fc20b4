package product.docs;

import android.content.Context;

import fg.a_2;

import gf.e_2;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BaseView2;

import app.di.module.SchedulerProvider2;

/**
 * Builds AlveRiaPresenter from five providers, resolving each one anew on every get().
 */
public final class AlveRiaPresenterFactory implements e_2<AlveRiaPresenter> {
    private final a_2<RemoteDataSource> apiProvider;
    private final a_2<SchedulerProvider2> repositoryProvider;
    private final a_2<BaseView2> viewProvider;
    private final a_2<Context> contextProvider;
    private final a_2<AnalyticsManager> storeProvider;

    public AlveRiaPresenterFactory(a_2<RemoteDataSource> apiProvider, a_2<SchedulerProvider2> repositoryProvider, a_2<BaseView2> viewProvider, a_2<Context> contextProvider, a_2<AnalyticsManager> storeProvider) {
        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public AlveRiaPresenter get() {
        // Every call creates a new presenter; no instance is cached.
        return AlveRiaPresenterFactory.newInstance(apiProvider.get(), repositoryProvider.get(), viewProvider.get(), contextProvider.get(), storeProvider.get());
    }

    public static AlveRiaPresenterFactory create(a_2<RemoteDataSource> apiProvider, a_2<SchedulerProvider2> repositoryProvider, a_2<BaseView2> viewProvider, a_2<Context> contextProvider, a_2<AnalyticsManager> storeProvider) {
        return new AlveRiaPresenterFactory(apiProvider, repositoryProvider, viewProvider, contextProvider, storeProvider);
    }

    /**
     * Argument order follows the presenter constructor: data source, scheduler, view, context,
     * analytics.
     */
    public static AlveRiaPresenter newInstance(RemoteDataSource remoteDataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context, AnalyticsManager analyticsManager) {
        return new AlveRiaPresenter(remoteDataSource, schedulerProvider, baseView, context, analyticsManager);
    }
}
