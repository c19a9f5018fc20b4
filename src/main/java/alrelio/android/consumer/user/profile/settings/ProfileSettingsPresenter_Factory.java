/*
 * Builds ProfileSettingsPresenter instances for Dagger from six providers. create stores the
 * providers. Each get call takes one value from every provider and passes them to newInstance,
 * which calls the package-private constructor. Nothing is cached here, so every get returns a new
 * presenter.
 */
package alrelio.android.consumer.user.profile.settings;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import preferences.ServifyPreferences;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class ProfileSettingsPresenter_Factory implements Factory<ProfileSettingsPresenter> {
  /**
   * The six providers are held in constructor order, and get reads each one once per call.
   */
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<BaseView> baseViewProvider;

  private final Provider<ConsumerSchedulerProvider> schedulerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ServifyPreferences> preferencesProvider;

  public ProfileSettingsPresenter_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<BaseView> baseViewProvider, Provider<ConsumerSchedulerProvider> schedulerProvider,
      Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ServifyPreferences> preferencesProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.baseViewProvider = baseViewProvider;
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ProfileSettingsPresenter get() {
    // The argument order must match newInstance: data source, view, schedulers, context,
    // analytics, then preferences. Here the view comes before the schedulers, which is the reverse
    // of the base presenter constructor.
    return newInstance(remoteDataSourceProvider.get(), baseViewProvider.get(), schedulerProvider.get(),
        contextProvider.get(), analyticsManagerProvider.get(), preferencesProvider.get());
  }

  public static ProfileSettingsPresenter_Factory create(
      Provider<RemoteDataSource> remoteDataSourceProvider, Provider<BaseView> baseViewProvider,
      Provider<ConsumerSchedulerProvider> schedulerProvider, Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ServifyPreferences> preferencesProvider) {
    return new ProfileSettingsPresenter_Factory(remoteDataSourceProvider, baseViewProvider,
        schedulerProvider, contextProvider, analyticsManagerProvider, preferencesProvider);
  }


  /**
   * Static, so a component can build the presenter from values it already has, without providers.
   * It sits in the presenter's package so it can reach the package-private constructor.
   */
  public static ProfileSettingsPresenter newInstance(
      RemoteDataSource remoteDataSource,
      BaseView baseView,
      ConsumerSchedulerProvider schedulerProvider,
      Context context, AnalyticsManager analyticsManager,
      ServifyPreferences preferences) {
    // The presenter's constructor swaps the schedulers ahead of the view before passing them to
    // BaseSettingsPresenter.
    return new ProfileSettingsPresenter(
        remoteDataSource,
        baseView,
        schedulerProvider,
        context,
        analyticsManager,
        preferences);
  }
}
