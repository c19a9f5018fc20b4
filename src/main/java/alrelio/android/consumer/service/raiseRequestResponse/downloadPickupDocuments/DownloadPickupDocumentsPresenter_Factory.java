/*
 * Builds DownloadPickupDocumentsPresenter objects from four Providers. get() pulls one value from
 * each provider on every call, so each call builds a new presenter. create() wraps the providers,
 * and newInstance() calls the presenter's package-private constructor, which it can reach only
 * because it is in the same package.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.content.Context;

import app.api.RemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class DownloadPickupDocumentsPresenter_Factory implements Factory<DownloadPickupDocumentsPresenter> {
  private final Provider<RemoteDataSource> serviceProvider;

  private final Provider<ConsumerSchedulerProvider> repositoryProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  public DownloadPickupDocumentsPresenter_Factory(Provider<RemoteDataSource> serviceProvider,
      Provider<ConsumerSchedulerProvider> repositoryProvider, Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Calls the providers in constructor argument order: service, scheduler provider, view, context.
   */
  @Override
  public DownloadPickupDocumentsPresenter get() {
    return newInstance(serviceProvider.get(), repositoryProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static DownloadPickupDocumentsPresenter_Factory create(
      Provider<RemoteDataSource> serviceProvider, Provider<ConsumerSchedulerProvider> repositoryProvider,
      Provider<BaseView> viewProvider, Provider<Context> contextProvider) {
    return new DownloadPickupDocumentsPresenter_Factory(serviceProvider, repositoryProvider, viewProvider, contextProvider);
  }

  /**
   * Lets callers build a presenter from ready values without any Provider.
   */
  public static DownloadPickupDocumentsPresenter newInstance(RemoteDataSource service,
      ConsumerSchedulerProvider repository, BaseView view, Context context) {
    return new DownloadPickupDocumentsPresenter(service, repository, view, context);
  }
}
