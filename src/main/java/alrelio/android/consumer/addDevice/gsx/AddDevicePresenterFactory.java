/*
 * Builds AddDevicePresenter instances for dependency injection. It holds one Provider per
 * constructor argument, and each get call pulls a value from all six and builds a new presenter
 * through newInstance. create only wraps the providers. Provider order must match the presenter
 * constructor: data source, scheduler, view, context, analytics, preferences.
 */
package alrelio.android.consumer.addDevice.gsx;

import android.content.Context;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import mvp.BaseView;
import dagger.internal.Factory;
import javax.inject.Provider;
import preferences.UserPreferences;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;

public final class AddDevicePresenterFactory implements Factory<AddDevicePresenter> {
  /**
   * Field names don't match what they supply: serviceProvider gives the data source,
   * sessionProvider the scheduler, repositoryProvider the analytics manager and
   * repositoryUserProvider the user preferences.
   */
  private final Provider<RemoteDataSource> serviceProvider;

  private final Provider<SchedulerProvider> sessionProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> repositoryProvider;
  private final Provider<UserPreferences>repositoryUserProvider;

  public AddDevicePresenterFactory(Provider<RemoteDataSource> serviceProvider, Provider<SchedulerProvider> sessionProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> repositoryProvider,Provider<UserPreferences> repositoryUserProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.repositoryUserProvider = repositoryUserProvider;
  }

  public static AddDevicePresenterFactory create(Provider<RemoteDataSource> serviceProvider, Provider<SchedulerProvider> sessionProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> repositoryProvider,Provider<UserPreferences> repositoryUserProvider) {
    return new AddDevicePresenterFactory(serviceProvider, sessionProvider, viewProvider, contextProvider, repositoryProvider,repositoryUserProvider);
  }

  public static AddDevicePresenter newInstance(RemoteDataSource service, SchedulerProvider session, BaseView view, Context context, AnalyticsManager analyticsManager, UserPreferences preferences) {
    return new AddDevicePresenter(service, session, view, context, analyticsManager,preferences);
  }

  @Override
  public AddDevicePresenter get() {
    // No instance is cached, so every get call returns a separate presenter.
    return newInstance(serviceProvider.get(), sessionProvider.get(), viewProvider.get(), contextProvider.get(), repositoryProvider.get(),repositoryUserProvider.get());
  }
}
