/*
 * A Dagger factory for ServiceCenterPresenter that holds one provider per constructor argument.
 * Each get call reads every provider and passes the values to newInstance, so every call builds a
 * new presenter rather than reusing one. The static create and newInstance methods let callers
 * build the factory, or a presenter, directly.
 */
package app.servicecenter;

import android.content.Context;

import app.api.RemoteDataSource;

import preferences.ServifyPreferences;

import alrelio.android.consumer.service.serviceCenters.ServiceCenterPresenter;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ServiceCenterPresenterFactory implements Factory<ServiceCenterPresenter> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<ConsumerSchedulerProvider> schedulerProvider;

  // Supplies the view as a plain BaseView, the type the presenter constructor takes.
  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServifyPreferences> alrelioPrefProvider;

  public ServiceCenterPresenterFactory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<ConsumerSchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider,
      Provider<Context> contextProvider, Provider<ServifyPreferences> alrelioPrefProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.alrelioPrefProvider = alrelioPrefProvider;
  }

  @Override
  public ServiceCenterPresenter get() {
    // Providers are read in the order of newInstance's parameters: remote data source, scheduler,
    // view, context, preferences. All five types differ, so a wrong order fails to compile.
    return newInstance(remoteDataSourceProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), alrelioPrefProvider.get());
  }

  public static ServiceCenterPresenterFactory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<ConsumerSchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider,
      Provider<Context> contextProvider, Provider<ServifyPreferences> alrelioPrefProvider) {
    return new ServiceCenterPresenterFactory(remoteDataSourceProvider, schedulerProvider, viewProvider, contextProvider, alrelioPrefProvider);
  }

  public static ServiceCenterPresenter newInstance(RemoteDataSource remoteDataSource,
      ConsumerSchedulerProvider schedulerProvider, BaseView baseView, Context context,
      ServifyPreferences alrelioPreferences) {
    // Calls the constructor directly; get uses it, and it also works without any providers.
    return new ServiceCenterPresenter(remoteDataSource, schedulerProvider, baseView, context, alrelioPreferences);
  }
}
