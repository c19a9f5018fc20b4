/*
 * Dagger Factory for SelectPayoutModePresenter that keeps one javax.inject.Provider per
 * constructor argument. Each get call asks every provider for a value and hands the values to
 * newInstance, which calls the constructor with data source, ConsumerSchedulerProvider, view,
 * context, analytics and preferences in that order. Whether two presenters share a dependency
 * depends on each provider's binding, not on this class.
 */
package payout;

import analytics.AnalyticsManager;

import android.content.Context;

import mvp.BaseView;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.api.RemoteDataSource;

import app.di.module.ConsumerSchedulerProvider;

import app.injection.SelectPayoutModePresenter;

import preferences.ServifyPreferences;

public final class SelectPayoutModePresenterFactory implements Factory<SelectPayoutModePresenter> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  /**
   * Typed to ConsumerSchedulerProvider, the concrete scheduler type that the
   * SelectPayoutModePresenter constructor receives here.
   */
  private final Provider<ConsumerSchedulerProvider> schedulerProviderProvider;

  private final Provider<BaseView> baseViewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Supplies the ServifyPreferences instance, which is passed as the last constructor argument.
   */
  private final Provider<ServifyPreferences> alrelioPreferencesProvider;

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public SelectPayoutModePresenterFactory(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<ConsumerSchedulerProvider> schedulerProviderProvider,
      Provider<BaseView> baseViewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ServifyPreferences> alrelioPreferencesProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.baseViewProvider = baseViewProvider;
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.alrelioPreferencesProvider = alrelioPreferencesProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static SelectPayoutModePresenterFactory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<ConsumerSchedulerProvider> schedulerProviderProvider,
      Provider<BaseView> baseViewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ServifyPreferences> alrelioPreferencesProvider) {
    return new SelectPayoutModePresenterFactory(remoteDataSourceProvider, schedulerProviderProvider, baseViewProvider, contextProvider, analyticsManagerProvider, alrelioPreferencesProvider);
  }

  /**
   * Builds a presenter directly from values, skipping the providers; its argument order matches
   * the constructor call it makes.
   */
  public static SelectPayoutModePresenter newInstance(
      RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView baseView, Context context, AnalyticsManager analyticsManager, ServifyPreferences alrelioPreferences) {
    return new SelectPayoutModePresenter(remoteDataSource, schedulerProvider, baseView, context, analyticsManager, alrelioPreferences);
  }

  @Override
  public SelectPayoutModePresenter get() {
    // Each call creates a new SelectPayoutModePresenter and calls every provider's get once, in
    // constructor order.
    return newInstance(remoteDataSourceProvider.get(), schedulerProviderProvider.get(), baseViewProvider.get(), contextProvider.get(), analyticsManagerProvider.get(), alrelioPreferencesProvider.get());
  }
}
