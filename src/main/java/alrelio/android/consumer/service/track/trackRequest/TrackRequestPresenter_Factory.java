/*
 * Dagger factory for TrackRequestPresenter. Each get() call takes a fresh value from all five
 * providers and builds a new presenter through newInstance, which also lets callers build one from
 * values they already have. Arguments are passed by position, and the provider names do not match
 * their types: apiProvider supplies the ConsumerSchedulerProvider, and schedulerProvider supplies
 * the AnalyticsManager. The BaseView supplied must implement ServiceTrackingView, because the
 * presenter's constructor casts it.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class TrackRequestPresenter_Factory implements Factory<TrackRequestPresenter> {
  private final Provider<RemoteDataSource> dataManagerProvider;

  private final Provider<ConsumerSchedulerProvider> apiProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> schedulerProvider;

  public TrackRequestPresenter_Factory(
      Provider<RemoteDataSource> dataManagerProvider,
      Provider<ConsumerSchedulerProvider> apiProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> schedulerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.apiProvider = apiProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TrackRequestPresenter get() {
    return newInstance(dataManagerProvider.get(), apiProvider.get(), viewProvider.get(), contextProvider.get(), schedulerProvider.get());
  }

  /**
   * Only wraps the providers; none of them is queried until get() is called.
   */
  public static TrackRequestPresenter_Factory create(
      Provider<RemoteDataSource> dataManagerProvider,
      Provider<ConsumerSchedulerProvider> apiProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> schedulerProvider) {
    return new TrackRequestPresenter_Factory(dataManagerProvider, apiProvider, viewProvider, contextProvider, schedulerProvider);
  }

  /**
   * Must stay in the presenter's package, because the presenter's constructor is package-private.
   */
  public static TrackRequestPresenter newInstance(RemoteDataSource dataManager, ConsumerSchedulerProvider api, BaseView view, Context context, AnalyticsManager analyticsManager) {
    return new TrackRequestPresenter(dataManager, api, view, context, analyticsManager);
  }
}
