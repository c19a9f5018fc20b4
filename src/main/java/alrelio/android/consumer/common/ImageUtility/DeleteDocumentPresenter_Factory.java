/*
 * Dagger factory that builds DeleteDocumentPresenter from five providers. A factory instance keeps
 * the providers, and each get pulls a fresh value from every one and hands them to newInstance, so
 * each call builds a new presenter. The static create and newInstance let callers build the
 * factory or the presenter directly. newInstance can call the package-private constructor only
 * because it sits in the presenter's package.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class DeleteDocumentPresenter_Factory implements Factory<DeleteDocumentPresenter> {
  private final Provider<RemoteDataSource> serviceProvider;

  private final Provider<ConsumerSchedulerProvider> repositoryProvider;

  private final Provider<BaseView> callbackProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> requestProvider;

  public DeleteDocumentPresenter_Factory(Provider<RemoteDataSource> serviceProvider,
      Provider<ConsumerSchedulerProvider> repositoryProvider, Provider<BaseView> callbackProvider,
      Provider<Context> contextProvider, Provider<AnalyticsManager> requestProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.callbackProvider = callbackProvider;
    this.contextProvider = contextProvider;
    this.requestProvider = requestProvider;
  }

  @Override
  public DeleteDocumentPresenter get() {
    // Providers are read in constructor order: data source, scheduler provider, view callback,
    // context, analytics manager. The view callback must implement ResultCallback, or the
    // presenter constructor throws.
    return newInstance(serviceProvider.get(), repositoryProvider.get(), callbackProvider.get(), contextProvider.get(), requestProvider.get());
  }

  public static DeleteDocumentPresenter_Factory create(
      Provider<RemoteDataSource> serviceProvider,
      Provider<ConsumerSchedulerProvider> repositoryProvider, Provider<BaseView> callbackProvider,
      Provider<Context> contextProvider, Provider<AnalyticsManager> requestProvider) {
    return new DeleteDocumentPresenter_Factory(serviceProvider, repositoryProvider, callbackProvider, contextProvider, requestProvider);
  }

  public static DeleteDocumentPresenter newInstance(RemoteDataSource serviceBase, ConsumerSchedulerProvider repository, BaseView callback, Context context, AnalyticsManager requestCommunicator) {
    return new DeleteDocumentPresenter(serviceBase, repository, callback, context, requestCommunicator);
  }
}
