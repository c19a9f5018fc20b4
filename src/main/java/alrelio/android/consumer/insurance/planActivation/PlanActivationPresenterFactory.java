/*
 * Dagger factory that builds a new PlanActivationPresenter on every get call, taking all five
 * constructor arguments from providers. create wraps five providers in a factory, and newInstance
 * builds a presenter directly from values already at hand; get calls newInstance with fresh
 * provider results. dataProvider supplies the scheduler provider, and commandProvider supplies the
 * analytics manager.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class PlanActivationPresenterFactory implements Factory<PlanActivationPresenter> {
    private final Provider<RemoteDataSource> serviceProvider;

    private final Provider<ConsumerSchedulerProvider> dataProvider;

    private final Provider<BaseView> viewProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsManager> commandProvider;

    public PlanActivationPresenterFactory(Provider<RemoteDataSource> serviceProvider,
                                          Provider<ConsumerSchedulerProvider> dataProvider,
                                          Provider<BaseView> viewProvider,
                                          Provider<Context> contextProvider,
                                          Provider<AnalyticsManager> commandProvider) {
        this.serviceProvider = serviceProvider;
        this.dataProvider = dataProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.commandProvider = commandProvider;
    }

    @Override
    public PlanActivationPresenter get() {
        // Providers are queried in constructor order: service, scheduler, view, context,
        // analytics. Nothing is cached, so each call returns a separate presenter.
        return newInstance(serviceProvider.get(), dataProvider.get(), viewProvider.get(), contextProvider.get(), commandProvider.get());
    }

    public static PlanActivationPresenterFactory create(Provider<RemoteDataSource> serviceProvider,
                                                        Provider<ConsumerSchedulerProvider> dataProvider,
                                                        Provider<BaseView> viewProvider,
                                                        Provider<Context> contextProvider,
                                                        Provider<AnalyticsManager> commandProvider) {
        // Only stores the providers. Nothing is resolved until get is called.
        return new PlanActivationPresenterFactory(serviceProvider,
                dataProvider, viewProvider, contextProvider, commandProvider);
    }

    /**
     * Skips the providers and passes the arguments to the constructor in the same order. The view
     * must be a PlanDetailsView, or the constructor's cast fails.
     */
    public static PlanActivationPresenter newInstance(RemoteDataSource remoteDataSource,
                                                      ConsumerSchedulerProvider schedulerProvider,
                                                      BaseView view, Context context,
                                                      AnalyticsManager analyticsManager) {
        return new PlanActivationPresenter(remoteDataSource, schedulerProvider, view, context,
                analyticsManager);
    }
}
