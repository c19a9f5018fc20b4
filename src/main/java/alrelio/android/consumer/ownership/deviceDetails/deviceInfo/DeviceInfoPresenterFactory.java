/*
 * Dagger factory that builds a DeviceInfoPresenter from four providers, one per constructor
 * argument. get() reads every provider at call time and passes the values to newInstance. create
 * wraps providers in a factory, and newInstance builds a presenter from plain values.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;

import app.api.RemoteDataSource;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoPresenterFactory implements Factory<DeviceInfoPresenter> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<ConsumerSchedulerProvider> schedulerProviderProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  public DeviceInfoPresenterFactory(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<ConsumerSchedulerProvider> schedulerProviderProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Providers are read in constructor order and nothing is cached, so each call constructs a
   * separate presenter.
   */
  @Override
  public DeviceInfoPresenter get() {
    return newInstance(
        remoteDataSourceProvider.get(),
        schedulerProviderProvider.get(),
        viewProvider.get(),
        contextProvider.get());
  }

  public static DeviceInfoPresenterFactory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<ConsumerSchedulerProvider> schedulerProviderProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    return new DeviceInfoPresenterFactory(remoteDataSourceProvider, schedulerProviderProvider, viewProvider, contextProvider);
  }

  /**
   * This class shares the presenter's package, which is what lets it call the package-private
   * constructor.
   */
  public static DeviceInfoPresenter newInstance(RemoteDataSource remoteDataSource,
      ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
    return new DeviceInfoPresenter(remoteDataSource, schedulerProvider, view, context);
  }
}
