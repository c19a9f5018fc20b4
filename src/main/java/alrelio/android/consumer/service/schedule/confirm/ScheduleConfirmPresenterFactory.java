/*
 * Dagger-style factory that keeps one javax.inject Provider per constructor argument of
 * ScheduleConfirmPresenter and builds presenters from them. get() asks every provider for a value
 * and constructs a new presenter on each call. create only wraps the providers into a factory, and
 * newInstance calls the package-private constructor, which is reachable because both classes share
 * a package.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import preferences.ServifyPreferences;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class ScheduleConfirmPresenterFactory implements Factory<ScheduleConfirmPresenter> {
    private final Provider<RemoteDataSource> repositoryProvider;
    private final Provider<ConsumerSchedulerProvider> dataSourceProvider;
    private final Provider<BaseView> viewProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsManager> settingsProvider;
    private final Provider<ServifyPreferences> preferencesProvider;


    public ScheduleConfirmPresenterFactory(Provider<RemoteDataSource> repositoryProvider, Provider<ConsumerSchedulerProvider> dataSourceProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> settingsProvider, Provider<ServifyPreferences> preferencesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Arguments follow the constructor's parameter order. The BaseView supplied here is cast to
     * ScheduleConfirmView inside the presenter, so the bound view must implement that interface.
     */
    @Override
    public ScheduleConfirmPresenter get() {
        return newInstance(repositoryProvider.get(), dataSourceProvider.get(), viewProvider.get(), contextProvider.get(), settingsProvider.get(), preferencesProvider.get());
    }

    public static ScheduleConfirmPresenterFactory create(Provider<RemoteDataSource> repositoryProvider, Provider<ConsumerSchedulerProvider> dataSourceProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> settingsProvider, Provider<ServifyPreferences> preferencesProvider) {
        return new ScheduleConfirmPresenterFactory(repositoryProvider, dataSourceProvider, viewProvider, contextProvider, settingsProvider, preferencesProvider);
    }

    public static ScheduleConfirmPresenter newInstance(RemoteDataSource repository, ConsumerSchedulerProvider schedulerProvider, BaseView scheduleConfirmView, Context context, AnalyticsManager manager, ServifyPreferences preferences) {
        return new ScheduleConfirmPresenter(repository, schedulerProvider, scheduleConfirmView, context, manager, preferences);
    }
}
