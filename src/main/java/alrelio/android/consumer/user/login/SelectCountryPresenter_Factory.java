/*
 * Builds SelectCountryPresenter instances for Dagger from five providers: remote service,
 * scheduler provider, view, context and analytics manager. get() reads one value from each
 * provider and passes them to newInstance, which calls the package-private constructor. As a
 * result, each get() constructs a new presenter.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class SelectCountryPresenter_Factory implements dagger.internal.Factory<SelectCountryPresenter> {
  private final javax.inject.Provider<RemoteDataSource> serviceProvider;

  /**
   * Supplies the ConsumerSchedulerProvider, which is the presenter's second constructor argument.
   */
  private final javax.inject.Provider<ConsumerSchedulerProvider> preferencesProvider;

  private final javax.inject.Provider<BaseView> viewProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AnalyticsManager> networkProvider;

  public SelectCountryPresenter_Factory(javax.inject.Provider<RemoteDataSource> serviceProvider,
      javax.inject.Provider<ConsumerSchedulerProvider> preferencesProvider, javax.inject.Provider<BaseView> viewProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsManager> networkProvider) {
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public SelectCountryPresenter get() {
    // Every provider is read once per call. The order matches SelectCountryPresenter's
    // constructor: service, scheduler, view, context, analytics.
    return newInstance(serviceProvider.get(), preferencesProvider.get(), viewProvider.get(), contextProvider.get(), networkProvider.get());
  }

  public static SelectCountryPresenter_Factory create(javax.inject.Provider<RemoteDataSource> serviceProvider,
      javax.inject.Provider<ConsumerSchedulerProvider> preferencesProvider, javax.inject.Provider<BaseView> viewProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsManager> networkProvider) {
    return new SelectCountryPresenter_Factory(serviceProvider, preferencesProvider, viewProvider, contextProvider, networkProvider);
  }

  public static SelectCountryPresenter newInstance(RemoteDataSource service,
      ConsumerSchedulerProvider preferences, BaseView view, Context context,
      AnalyticsManager network) {
    return new SelectCountryPresenter(service, preferences, view, context, network);
  }
}
