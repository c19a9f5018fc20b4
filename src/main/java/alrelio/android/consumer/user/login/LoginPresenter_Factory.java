/*
 * Builds LoginPresenter instances for Dagger from six providers: remote service, view, scheduler
 * provider, context, analytics manager and session store. get() reads one value from each provider
 * and passes them to newInstance, which calls the package-private constructor. As a result, each
 * get() constructs a new presenter.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import preferences.ServifyPreferences;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class LoginPresenter_Factory implements dagger.internal.Factory<LoginPresenter> {
  private final javax.inject.Provider<RemoteDataSource> serviceProvider;

  private final javax.inject.Provider<BaseView> viewProvider;

  /**
   * Supplies the ConsumerSchedulerProvider. It is passed third because LoginPresenter's
   * constructor takes the view before the scheduler.
   */
  private final javax.inject.Provider<ConsumerSchedulerProvider> preferencesProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AnalyticsManager> networkProvider;

  private final javax.inject.Provider<ServifyPreferences> sessionHelperProvider;

  public LoginPresenter_Factory(javax.inject.Provider<RemoteDataSource> serviceProvider,
      javax.inject.Provider<BaseView> viewProvider, javax.inject.Provider<ConsumerSchedulerProvider> preferencesProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsManager> networkProvider,
      javax.inject.Provider<ServifyPreferences> sessionHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.sessionHelperProvider = sessionHelperProvider;
  }

  @Override
  public LoginPresenter get() {
    // Every provider is read once per call, in constructor order.
    return newInstance(serviceProvider.get(), viewProvider.get(), preferencesProvider.get(), contextProvider.get(), networkProvider.get(), sessionHelperProvider.get());
  }

  public static LoginPresenter_Factory create(javax.inject.Provider<RemoteDataSource> serviceProvider,
      javax.inject.Provider<BaseView> viewProvider, javax.inject.Provider<ConsumerSchedulerProvider> preferencesProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsManager> networkProvider,
      javax.inject.Provider<ServifyPreferences> sessionHelperProvider) {
    return new LoginPresenter_Factory(serviceProvider, viewProvider, preferencesProvider, contextProvider, networkProvider, sessionHelperProvider);
  }

  /**
   * Parameters follow LoginPresenter's constructor: service, view, scheduler, context, analytics
   * manager, session store.
   */
  public static LoginPresenter newInstance(RemoteDataSource service,
      BaseView view, ConsumerSchedulerProvider preferences, Context context,
      AnalyticsManager network, ServifyPreferences sessionHelper) {
    return new LoginPresenter(service, view, preferences, context, network, sessionHelper);
  }
}
