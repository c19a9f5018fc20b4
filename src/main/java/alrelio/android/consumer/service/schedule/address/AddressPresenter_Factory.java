/*
 * Builds AddressPresenter instances for dependency injection: get pulls one value from each of the
 * five providers and passes them to newInstance, which calls the package-private constructor. This
 * class must therefore stay in the presenter's package, and every get call yields a new presenter.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
  private final Provider<RemoteDataSource> dataSourceProvider;

  /**
   * Supplies the ConsumerSchedulerProvider passed as the presenter's second constructor argument.
   */
  private final Provider<ConsumerSchedulerProvider> preferencesProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> utilsProvider;

  public AddressPresenter_Factory(Provider<RemoteDataSource> dataSourceProvider,
      Provider<ConsumerSchedulerProvider> preferencesProvider, Provider<BaseView> viewProvider,
      Provider<Context> contextProvider, Provider<AnalyticsManager> utilsProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public AddressPresenter get() {
    // The argument order must follow the constructor: data source, scheduler provider, view,
    // context, analytics manager.
    return newInstance(dataSourceProvider.get(), preferencesProvider.get(), viewProvider.get(), contextProvider.get(), utilsProvider.get());
  }

  public static AddressPresenter_Factory create(Provider<RemoteDataSource> dataSourceProvider,
      Provider<ConsumerSchedulerProvider> preferencesProvider, Provider<BaseView> viewProvider,
      Provider<Context> contextProvider, Provider<AnalyticsManager> utilsProvider) {
    return new AddressPresenter_Factory(dataSourceProvider, preferencesProvider, viewProvider, contextProvider, utilsProvider);
  }

  /**
   * Lets callers build a presenter from ready values without any Provider.
   */
  public static AddressPresenter newInstance(RemoteDataSource dataSource, ConsumerSchedulerProvider preferences,
      BaseView view, Context c, AnalyticsManager utilsMg) {
    return new AddressPresenter(dataSource, preferences, view, c, utilsMg);
  }
}
