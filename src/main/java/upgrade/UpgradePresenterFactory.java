/*
 * Dagger factory for UpgradePresenter holding one provider per constructor dependency. get reads
 * every provider afresh and passes the values to newInstance, so each call yields a new presenter;
 * create wraps the providers, and newInstance builds a presenter directly from ready values.
 */
package upgrade;

import android.content.Context;

import app.api.RemoteDataSource;
import app.data.LocalDataSource;

import analytics.AnalyticsManager;

import mvp.BaseView;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;

public final class UpgradePresenterFactory implements Factory<UpgradePresenter> {
  private final Provider<RemoteDataSource> apiProvider;

  private final Provider<LocalDataSource> storageProvider;

  private final Provider<BaseView> viewProvider;

  /**
   * Supplies the SchedulerProvider passed as the fourth presenter argument.
   */
  private final Provider<SchedulerProvider> prefsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public UpgradePresenterFactory(
      Provider<RemoteDataSource> apiProvider,
      Provider<LocalDataSource> storageProvider,
      Provider<BaseView> viewProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
    this.viewProvider = viewProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UpgradePresenter get() {
    // Providers are queried on every call, so whether a dependency is shared is decided by its
    // provider, not here.
    return newInstance(apiProvider.get(), storageProvider.get(), viewProvider.get(), prefsProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  public static UpgradePresenterFactory create(
      Provider<RemoteDataSource> apiProvider,
      Provider<LocalDataSource> storageProvider,
      Provider<BaseView> viewProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<Context> contextProvider,
          Provider<AnalyticsManager> analyticsProvider) {
    return new UpgradePresenterFactory(apiProvider, storageProvider, viewProvider, prefsProvider, contextProvider, analyticsProvider);
  }

  /**
   * Order is remote, local, view, scheduler; UpgradePresenter then swaps view and scheduler when
   * calling its superclass.
   */
  public static UpgradePresenter newInstance(RemoteDataSource remoteDataSource,
      LocalDataSource localDataSource, BaseView view,
      SchedulerProvider schedulerProvider, Context context, AnalyticsManager analyticsManager) {
    return new UpgradePresenter(remoteDataSource, localDataSource, view, schedulerProvider, context, analyticsManager);
  }
}
