package app.network.request;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import mvp.BaseView;

import app.api.RemoteDataSource;

import app.di.module.ConsumerSchedulerProvider;

/**
 * Dagger factory for AlrelioRequest; every get() call builds a new instance and resolves all four
 * providers again.
 */
public final class AlrelioRequestFactory implements Factory<AlrelioRequest> {
  private final Provider<RemoteDataSource> clientProvider;

  private final Provider<ConsumerSchedulerProvider> configProvider;

  private final Provider<BaseView> listenerProvider;

  private final Provider<Context> contextProvider;

  public AlrelioRequestFactory(Provider<RemoteDataSource> clientProvider,
      Provider<ConsumerSchedulerProvider> configProvider, Provider<BaseView> listenerProvider,
      Provider<Context> contextProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
    this.listenerProvider = listenerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlrelioRequest get() {
    // Providers are read in constructor order; a view from listenerProvider that is not a
    // AlrelioResponseListener fails here with ClassCastException.
    return newInstance(clientProvider.get(), configProvider.get(), listenerProvider.get(), contextProvider.get());
  }

  public static AlrelioRequestFactory create(Provider<RemoteDataSource> clientProvider,
      Provider<ConsumerSchedulerProvider> configProvider, Provider<BaseView> listenerProvider,
      Provider<Context> contextProvider) {
    return new AlrelioRequestFactory(clientProvider, configProvider, listenerProvider, contextProvider);
  }

  /**
   * Builds a request from plain values without any providers; get() also goes through here.
   */
  public static AlrelioRequest newInstance(RemoteDataSource client,
      ConsumerSchedulerProvider config, BaseView listener, Context context) {
    return new AlrelioRequest(client, config, listener, context);
  }
}
