/*
 * Dagger factory for UploadInvoicePresenter that keeps one provider per constructor argument and,
 * on each get, pulls a value from every provider and builds the presenter through newInstance.
 * create wraps the public constructor with the same wiring, and newInstance lets callers build a
 * presenter from ready values without providers.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;

import mvp.BaseView;

import preferences.ServifyPreferences;

import javax.inject.Provider;

import app.di.module.ConsumerSchedulerProvider;

public final class UploadInvoicePresenter_Factory implements Factory<UploadInvoicePresenter> {
  /**
   * Field names do not follow the values: dataProvider supplies the RemoteDataSource passed as
   * session, sessionProvider the scheduler provider, and configProvider the AnalyticsManager.
   */
  private final Provider<RemoteDataSource> dataProvider;

  private final Provider<ConsumerSchedulerProvider> sessionProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> configProvider;

  private final Provider<ServifyPreferences> repositoryProvider;

  private final Provider<RequestManager> imageLoaderProvider;

  public UploadInvoicePresenter_Factory(Provider<RemoteDataSource> dataProvider,
      Provider<ConsumerSchedulerProvider> sessionProvider, Provider<BaseView> viewProvider,
      Provider<Context> contextProvider, Provider<AnalyticsManager> configProvider,
      Provider<ServifyPreferences> repositoryProvider,
      Provider<RequestManager> imageLoaderProvider) {
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public UploadInvoicePresenter get() {
    // Argument order must match the presenter constructor: data source, schedulers, view, context,
    // analytics, preferences, image loader.
    return newInstance(dataProvider.get(), sessionProvider.get(), viewProvider.get(), contextProvider.get(), 
        configProvider.get(), repositoryProvider.get(), imageLoaderProvider.get());
  }

  public static UploadInvoicePresenter_Factory create(Provider<RemoteDataSource> dataProvider,
      Provider<ConsumerSchedulerProvider> sessionProvider, Provider<BaseView> viewProvider,
      Provider<Context> contextProvider, Provider<AnalyticsManager> configProvider,
      Provider<ServifyPreferences> repositoryProvider, Provider<RequestManager> imageLoaderProvider) {
    return new UploadInvoicePresenter_Factory(dataProvider, sessionProvider, viewProvider, contextProvider, configProvider, repositoryProvider, imageLoaderProvider);
  }

  public static UploadInvoicePresenter newInstance(RemoteDataSource session,
      ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context,
      AnalyticsManager configService, ServifyPreferences serifyPreferences,
      RequestManager imageLoader) {
    // A new presenter is built on every call; nothing is cached here.
    return new UploadInvoicePresenter(session, schedulerProvider, view, context, configService, serifyPreferences, imageLoader);
  }
}
