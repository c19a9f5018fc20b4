/*
 * Builds a TimeSlotPresenter for Dagger from five providers, asking each one for a fresh value on
 * every get(). The static newInstance builds the presenter directly from ready values.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.content.Context;

import app.api.RemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;
import analytics.AnalyticsManager;

public final class TimeSlotPresenterFactory implements Factory<TimeSlotPresenter> {

    private final Provider<RemoteDataSource> serviceProvider;
    /**
     * Despite its name, this supplies the ConsumerSchedulerProvider, which the presenter receives
     * as its scheduler argument.
     */
    private final Provider<ConsumerSchedulerProvider> preferencesProvider;
    private final Provider<BaseView> viewProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsManager> analyticsProvider;

    public TimeSlotPresenterFactory(Provider<RemoteDataSource> serviceProvider, Provider<ConsumerSchedulerProvider> preferencesProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsProvider) {
        this.serviceProvider = serviceProvider;
        this.preferencesProvider = preferencesProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static TimeSlotPresenterFactory create(Provider<RemoteDataSource> serviceProvider, Provider<ConsumerSchedulerProvider> preferencesProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsProvider) {
        return new TimeSlotPresenterFactory(serviceProvider, preferencesProvider, viewProvider, contextProvider, analyticsProvider);
    }

    /**
     * Lets code outside the presenter's package build one, since the presenter's constructor is
     * package-private.
     */
    public static TimeSlotPresenter newInstance(RemoteDataSource serviceFactory, ConsumerSchedulerProvider preferenceManager, BaseView view, Context context, AnalyticsManager analyticsManager) {
        return new TimeSlotPresenter(serviceFactory, preferenceManager, view, context, analyticsManager);
    }

    @Override
    public TimeSlotPresenter get() {
        // Arguments are resolved in the constructor's order: data source, schedulers, view,
        // context, analytics.
        return newInstance(serviceProvider.get(), preferencesProvider.get(), viewProvider.get(), contextProvider.get(), analyticsProvider.get());
    }
}
