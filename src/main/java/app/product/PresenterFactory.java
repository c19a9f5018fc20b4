/*
 * Dagger factory that builds ActivationSubmitter instances. It holds one Provider per constructor
 * argument and, on each get(), asks every provider for a value and passes them to newInstance in
 * constructor order. The ServifyPreferences value goes fifth and the AnalyticsManager sixth.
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

public final class PresenterFactory
    implements Factory<ActivationSubmitter> {

    private final Provider<RemoteDataSource> repositoryProvider;

    private final Provider<ConsumerSchedulerProvider> preferencesProvider;

    private final Provider<BaseView> viewProvider;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the ServifyPreferences value that newInstance passes fifth, ahead of the analytics
     * manager.
     */
    private final Provider<ServifyPreferences> schedulerProvider;

    private final Provider<AnalyticsManager> analyticsProvider;

    public PresenterFactory(
        Provider<RemoteDataSource> repositoryProvider,
        Provider<ConsumerSchedulerProvider> preferencesProvider,
        Provider<BaseView> viewProvider,
        Provider<Context> contextProvider,
        Provider<ServifyPreferences> schedulerProvider,
        Provider<AnalyticsManager> analyticsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Only wraps the providers; none of them is asked for a value until get() runs.
     */
    public static PresenterFactory create(
        Provider<RemoteDataSource> repositoryProvider,
        Provider<ConsumerSchedulerProvider> preferencesProvider,
        Provider<BaseView> viewProvider,
        Provider<Context> contextProvider,
        Provider<ServifyPreferences> schedulerProvider,
        Provider<AnalyticsManager> analyticsProvider) {
        return new PresenterFactory(
            repositoryProvider,
            preferencesProvider,
            viewProvider,
            contextProvider,
            schedulerProvider,
            analyticsProvider
        );
    }

    /**
     * Builds an ActivationSubmitter from values that are already resolved, in the same argument
     * order get() uses, so a caller can construct one without providers.
     */
    public static ActivationSubmitter newInstance(
        RemoteDataSource repository,
        ConsumerSchedulerProvider preferences,
        BaseView view,
        Context context,
        ServifyPreferences scheduler,
        AnalyticsManager analyticsManager) {
        return new ActivationSubmitter(
            repository,
            preferences,
            view,
            context,
            scheduler,
            analyticsManager
        );
    }

    /**
     * Every call asks all six providers again and constructs a new ActivationSubmitter. Whether
     * instances share dependencies depends only on how each provider is scoped.
     */
    @Override
    public ActivationSubmitter get() {
        return newInstance(
            repositoryProvider.get(),
            preferencesProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            schedulerProvider.get(),
            analyticsProvider.get()
        );
    }
}
