/*
 * Builds ServiceEstimatorPresenter instances for Dagger from five providers. The instance form
 * stores the providers, and each get() pulls one value from every provider and passes them to
 * newInstance, so every call builds a new presenter. The static create is a constructor shortcut.
 * newInstance calls the presenter's package-private constructor directly, which works because the
 * factory sits in the same package.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;

import app.api.RemoteDataSource;
import analytics.AnalyticsManager;
import dagger.internal.Factory;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public final class ServiceEstimatorPresenter_Factory implements Factory<ServiceEstimatorPresenter> {
  private final javax.inject.Provider<RemoteDataSource> apiProvider;

  private final javax.inject.Provider<ConsumerSchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<BaseView> viewProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AnalyticsManager> analyticsProvider;

  public ServiceEstimatorPresenter_Factory(javax.inject.Provider<RemoteDataSource> apiProvider,
      javax.inject.Provider<ConsumerSchedulerProvider> schedulerProvider, javax.inject.Provider<BaseView> viewProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsManager> analyticsProvider) {
    this.apiProvider = apiProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ServiceEstimatorPresenter_Factory create(javax.inject.Provider<RemoteDataSource> apiProvider,
      javax.inject.Provider<ConsumerSchedulerProvider> schedulerProvider, javax.inject.Provider<BaseView> viewProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsManager> analyticsProvider) {
    return new ServiceEstimatorPresenter_Factory(apiProvider, schedulerProvider, viewProvider, contextProvider, analyticsProvider);
  }

  public static ServiceEstimatorPresenter newInstance(RemoteDataSource remoteDataSource,
      ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context,
      AnalyticsManager analyticsManager) {
    return new ServiceEstimatorPresenter(remoteDataSource, schedulerProvider, view, context, analyticsManager);
  }

  @Override
  public ServiceEstimatorPresenter get() {
    // Provider order must follow the constructor parameters: data source, schedulers, view,
    // context, analytics.
    return newInstance(apiProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), analyticsProvider.get());
  }
}
