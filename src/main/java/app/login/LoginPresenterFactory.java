/*
 * Dagger Factory for LoginPresenter that holds one javax.inject.Provider per constructor argument.
 * Each get call pulls a value from every provider and passes them to newInstance, which calls the
 * LoginPresenter constructor in its order: data source, view, schedulers, session store, context,
 * analytics. Whether repeated calls share those values depends on how each Provider is bound.
 */
package app.login;

import analytics.AnalyticsManager;

import android.content.Context;

import mvp.BaseView;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.api.RemoteDataSource;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;

import preferences.ServifyPreferences;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<RemoteDataSource> apiProvider;

  private final Provider<BaseView> viewProvider;

  /**
   * Supplies the SchedulerProvider, the third LoginPresenter argument.
   */
  private final Provider<SchedulerProvider> configProvider;

  private final Provider<ServifyPreferences> sessionProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the AnalyticsManager, the last LoginPresenter argument.
   */
  private final Provider<AnalyticsManager> dataProvider;

  public LoginPresenterFactory(
      Provider<RemoteDataSource> apiProvider,
      Provider<BaseView> viewProvider,
      Provider<SchedulerProvider> configProvider,
      Provider<ServifyPreferences> sessionProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> dataProvider) {
    this.apiProvider = apiProvider;
    this.viewProvider = viewProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  public static LoginPresenterFactory create(
      Provider<RemoteDataSource> apiProvider,
      Provider<BaseView> viewProvider,
      Provider<SchedulerProvider> configProvider,
      Provider<ServifyPreferences> sessionProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> dataProvider) {
    return new LoginPresenterFactory(apiProvider, viewProvider, configProvider, sessionProvider, contextProvider, dataProvider);
  }

  /**
   * Builds a presenter from values already in hand, without providers. Because it lives in
   * app.login, it can reach the package-private LoginPresenter constructor.
   */
  public static LoginPresenter newInstance(
      RemoteDataSource api, BaseView view, SchedulerProvider config, ServifyPreferences session, Context context, AnalyticsManager data) {
    return new LoginPresenter(api, view, config, session, context, data);
  }

  @Override
  public LoginPresenter get() {
    // Each call creates a new LoginPresenter and calls get once on every provider.
    return newInstance(apiProvider.get(), viewProvider.get(), configProvider.get(), sessionProvider.get(), contextProvider.get(), dataProvider.get());
  }
}
