/*
 * Dagger factory for ProductDetailsPresenter. It stores one Provider per constructor argument and,
 * whenever get() is called, resolves each one and builds a presenter through newInstance.
 * Arguments follow the presenter constructor, with the AnalyticsManager fifth and the
 * ServifyPreferences sixth, the reverse of the order those two take in PresenterFactory.
 */
package app.product;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import preferences.ServifyPreferences;

import mvp.BaseView;

import app.api.RemoteDataSource;

import app.di.module.ConsumerSchedulerProvider;

import analytics.AnalyticsManager;

public final class ProductDetailsPresenterFactory
    implements Factory<ProductDetailsPresenter> {

    private final Provider<RemoteDataSource> repositoryProvider;

    private final Provider<ConsumerSchedulerProvider> preferencesProvider;

    /**
     * The view this supplies must implement PlanDocumentsView, because the presenter constructor
     * casts it to that type.
     */
    private final Provider<BaseView> viewProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsManager> analyticsProvider;

    /**
     * Supplies the ServifyPreferences instance that is passed last to the presenter.
     */
    private final Provider<ServifyPreferences> schedulerProvider;

    public ProductDetailsPresenterFactory(
        Provider<RemoteDataSource> repositoryProvider,
        Provider<ConsumerSchedulerProvider> preferencesProvider,
        Provider<BaseView> viewProvider,
        Provider<Context> contextProvider,
        Provider<AnalyticsManager> analyticsProvider,
        Provider<ServifyPreferences> schedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Only wraps the providers; nothing is resolved until get() is called.
     */
    public static ProductDetailsPresenterFactory create(
        Provider<RemoteDataSource> repositoryProvider,
        Provider<ConsumerSchedulerProvider> preferencesProvider,
        Provider<BaseView> viewProvider,
        Provider<Context> contextProvider,
        Provider<AnalyticsManager> analyticsProvider,
        Provider<ServifyPreferences> schedulerProvider) {
        return new ProductDetailsPresenterFactory(
            repositoryProvider,
            preferencesProvider,
            viewProvider,
            contextProvider,
            analyticsProvider,
            schedulerProvider
        );
    }

    /**
     * Builds a presenter from values that are already resolved, in the same order get() uses.
     * Being in the same package, it can reach the package-private presenter constructor.
     */
    public static ProductDetailsPresenter newInstance(
        RemoteDataSource repository,
        ConsumerSchedulerProvider preferences,
        BaseView view,
        Context context,
        AnalyticsManager analyticsManager,
        ServifyPreferences prefs) {
        return new ProductDetailsPresenter(
            repository,
            preferences,
            view,
            context,
            analyticsManager,
            prefs
        );
    }

    /**
     * Constructs a new presenter on every call, so two calls give separate presenters even when
     * the providers return the same view.
     */
    @Override
    public ProductDetailsPresenter get() {
        return newInstance(
            repositoryProvider.get(),
            preferencesProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            analyticsProvider.get(),
            schedulerProvider.get()
        );
    }
}
