/*
 * Dagger-style factory that builds a RateService from five providers. create only wraps the
 * providers. get pulls a fresh value from each provider on every call and hands them to
 * newInstance, which calls the package-private constructor, so each get yields a new RateService.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public final class RateServiceFactory implements Factory<RateService> {
    private final Provider<RemoteDataSource> dataProvider;
    private final Provider<ConsumerSchedulerProvider> networkProvider;
    private final Provider<BaseView> viewProvider;
    private final Provider<Context> contextProvider;
    /**
     * The analytics manager comes last here, matching its place in the RateService constructor.
     */
    private final Provider<AnalyticsManager> configProvider;

    public RateServiceFactory(Provider<RemoteDataSource> dataProvider,
                              Provider<ConsumerSchedulerProvider> networkProvider,
                              Provider<BaseView> viewProvider,
                              Provider<Context> contextProvider,
                              Provider<AnalyticsManager> configProvider) {
        this.dataProvider = dataProvider;
        this.networkProvider = networkProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static RateServiceFactory create(Provider<RemoteDataSource> dataProvider,
                                            Provider<ConsumerSchedulerProvider> networkProvider,
                                            Provider<BaseView> viewProvider,
                                            Provider<Context> contextProvider,
                                            Provider<AnalyticsManager> configProvider) {
        return new RateServiceFactory(dataProvider, networkProvider, viewProvider, contextProvider, configProvider);
    }

    /**
     * Builds a service from already-resolved dependencies, with no providers involved; it sits in
     * RateService's package because that constructor is package-private.
     */
    public static RateService newInstance(RemoteDataSource userDataSource,
                                          ConsumerSchedulerProvider schedulerProvider,
                                          BaseView view,
                                          Context context,
                                          AnalyticsManager analyticsManager) {
        return new RateService(userDataSource, schedulerProvider, view, context, analyticsManager);
    }

    @Override
    public RateService get() {
        // Argument order must match the constructor: data source, schedulers, view, context,
        // analytics manager.
        return newInstance(dataProvider.get(), networkProvider.get(), viewProvider.get(), contextProvider.get(), configProvider.get());
    }
}
