/*
 * Dagger factory that builds a new WarrantyRegistrationPresenter from five providers, drawing each
 * dependency on every get call. newInstance runs the same construction without providers, and it
 * must sit in this package because the presenter constructor is package-private.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.Context;

import app.api.RemoteDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;
import mvp.BaseView;
import preferences.ServifyPreferences;
import app.di.module.ConsumerSchedulerProvider;

public final class WarrantyRegistrationPresenter_Factory
    implements Factory<WarrantyRegistrationPresenter> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;
  private final Provider<ConsumerSchedulerProvider> schedulerProviderProvider;
  private final Provider<BaseView> viewProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ServifyPreferences> alrelioPrefProvider;

  /**
   * The providers are stored unresolved, so nothing is created until get is called.
   */
  public WarrantyRegistrationPresenter_Factory(Provider<RemoteDataSource> remoteDataSourceProvider, Provider<ConsumerSchedulerProvider> schedulerProviderProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<ServifyPreferences> alrelioPrefProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.alrelioPrefProvider = alrelioPrefProvider;
  }

  @Override
  public WarrantyRegistrationPresenter get() {
    // Arguments follow the constructor's order: data source, schedulers, view, context,
    // preferences.
    return newInstance(remoteDataSourceProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get(), alrelioPrefProvider.get());
  }

  public static WarrantyRegistrationPresenter newInstance(RemoteDataSource remoteDataSource,
      ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context,
      ServifyPreferences alrelioPref) {
    // This returns a fresh presenter on every call; any sharing across calls comes from the
    // component's scoping, not from this class.
    return new WarrantyRegistrationPresenter(remoteDataSource,schedulerProvider,view,context,alrelioPref);
  }
}
