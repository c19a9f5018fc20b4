/*
 * Dagger-style factory that builds a ClaimPresenter from six providers. get() asks each provider
 * for a value on every call and passes the values in constructor order. create only wraps the
 * providers, while newInstance calls the constructor directly for callers that already hold the
 * values. Both get() and newInstance end in the same constructor.
 */
package app.claim;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import preferences.UserPreferences;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class ClaimPresenterFactory implements Factory<ClaimPresenter> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<ConsumerSchedulerProvider> schedulerProviderProvider;

  /**
   * Must supply a ClaimView, since the presenter constructor casts the view.
   */
  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> configProvider;

  private final Provider<UserPreferences> prefProvider;

  /**
   * Stores the providers only; nothing is fetched until get() runs.
   */
  public ClaimPresenterFactory(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<ConsumerSchedulerProvider> schedulerProviderProvider,
      Provider<BaseView> view1Provider,
      Provider<Context> context1Provider,
      Provider<AnalyticsManager> appConfigRepositoryProvider, Provider<UserPreferences> userPreferencesProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = view1Provider;
    this.contextProvider = context1Provider;
    this.configProvider = appConfigRepositoryProvider;
    this.prefProvider = userPreferencesProvider;
  }

  /**
   * Nothing is cached: two calls produce two presenters, each built from what the providers return
   * at that moment.
   */
  @Override
  public ClaimPresenter get() {
    return newInstance(
        remoteDataSourceProvider.get(),
        schedulerProviderProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        configProvider.get(),prefProvider.get());
  }

  public static ClaimPresenterFactory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<ConsumerSchedulerProvider> schedulerProviderProvider,
      Provider<BaseView> view1Provider,
      Provider<Context> context1Provider,
      Provider<AnalyticsManager> appConfigRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ClaimPresenterFactory(
        remoteDataSourceProvider,
        schedulerProviderProvider,
        view1Provider,
        context1Provider,
        appConfigRepositoryProvider,userPreferencesProvider);
  }

  /**
   * The argument order must match the ClaimPresenter constructor, which also takes the preferences
   * last.
   */
  public static ClaimPresenter newInstance(
      RemoteDataSource remoteDataSource,
      ConsumerSchedulerProvider schedulerProvider,
      BaseView baseView,
      Context context,
      AnalyticsManager configRepo,UserPreferences pref) {
    return new ClaimPresenter(remoteDataSource, schedulerProvider, baseView, context, configRepo,pref);
  }
}
