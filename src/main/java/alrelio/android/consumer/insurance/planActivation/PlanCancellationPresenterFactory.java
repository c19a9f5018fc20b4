/*
 * Dagger factory that builds a new PlanCancellationPresenter from four providers on every get
 * call. create stores the providers without resolving them, and newInstance builds a presenter
 * from values already at hand. get resolves service, scheduler, view and context in that order and
 * passes them to newInstance; no instance is cached.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import app.api.RemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class PlanCancellationPresenterFactory implements Factory<PlanCancellationPresenter> {
    private final Provider<RemoteDataSource> serviceProvider;

    /**
     * Supplies the scheduler provider, passed as the second constructor argument.
     */
    private final Provider<ConsumerSchedulerProvider> dataProvider;

    private final Provider<BaseView> viewProvider;

    private final Provider<Context> contextProvider;

    public PlanCancellationPresenterFactory(Provider<RemoteDataSource> serviceProvider,
                                            Provider<ConsumerSchedulerProvider> dataProvider,
                                            Provider<BaseView> viewProvider,
                                            Provider<Context> contextProvider) {
        this.serviceProvider = serviceProvider;
        this.dataProvider = dataProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public PlanCancellationPresenter get() {
        // The view provider must supply a PlanCancellationView, because the presenter constructor
        // casts it.
        return newInstance(serviceProvider.get(), dataProvider.get(), viewProvider.get(), contextProvider.get());
    }

    public static PlanCancellationPresenterFactory create(Provider<RemoteDataSource> serviceProvider,
                                                          Provider<ConsumerSchedulerProvider> dataProvider,
                                                          Provider<BaseView> viewProvider,
                                                          Provider<Context> contextProvider) {
        // Wraps the providers without calling them, so a provider that fails does so only later,
        // inside get.
        return new PlanCancellationPresenterFactory(serviceProvider, dataProvider, viewProvider, contextProvider);
    }

    public static PlanCancellationPresenter newInstance(RemoteDataSource remoteDataSource,
                                                        ConsumerSchedulerProvider schedulerProvider,
                                                        BaseView view, Context context) {
        // Skips the providers and passes the values straight to the package-private constructor.
        return new PlanCancellationPresenter(remoteDataSource, schedulerProvider, view, context);
    }
}
