/*
 * Builds DeviceDetailsPresenter instances from five providers. get takes one value from each
 * provider and passes them, in constructor order, to newInstance, which calls the package-private
 * presenter constructor; create is the static entry point that wraps the providers. Because the
 * view comes from a Provider<BaseView>, whatever it supplies must also be a DeviceDetailsView, or
 * the presenter constructor's cast fails.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class DeviceDetailsPresenter_Factory
        implements Factory<DeviceDetailsPresenter>
{
    private final Provider<RemoteDataSource> repositoryProvider;

    private final Provider<ConsumerSchedulerProvider> networkProvider;

    private final Provider<BaseView> viewProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsManager> sessionProvider;

    public DeviceDetailsPresenter_Factory(Provider<RemoteDataSource> repositoryProvider,
            Provider<ConsumerSchedulerProvider> networkProvider, Provider<BaseView> viewProvider,
            Provider<Context> contextProvider, Provider<AnalyticsManager> sessionProvider)
    {
        this.repositoryProvider = repositoryProvider;
        this.networkProvider = networkProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public DeviceDetailsPresenter get()
    {
        // Each call builds a new presenter; the factory itself caches nothing.
        return newInstance(repositoryProvider.get(), networkProvider.get(), viewProvider.get(),
                contextProvider.get(), sessionProvider.get());
    }

    public static DeviceDetailsPresenter_Factory create(
            Provider<RemoteDataSource> repositoryProvider,
            Provider<ConsumerSchedulerProvider> networkProvider, Provider<BaseView> viewProvider,
            Provider<Context> contextProvider, Provider<AnalyticsManager> sessionProvider)
    {
        return new DeviceDetailsPresenter_Factory(repositoryProvider, networkProvider, viewProvider,
                contextProvider, sessionProvider);
    }

    /**
     * Lets callers build a presenter straight from ready values, bypassing the providers; sharing
     * the presenter's package gives it access to the package-private constructor.
     */
    public static DeviceDetailsPresenter newInstance(RemoteDataSource repository,
            ConsumerSchedulerProvider network, BaseView view, Context context,
            AnalyticsManager session)
    {
        return new DeviceDetailsPresenter(repository, network, view, context, session);
    }
}
