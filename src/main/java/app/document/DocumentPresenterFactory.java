/*
 * Dagger Factory for DocumentPresenter: each get call resolves the five stored providers and
 * builds a new presenter from them, while create only wraps the providers and newInstance takes
 * resolved values directly. The field names do not describe their contents: sessionProvider
 * supplies the scheduler, repositoryProvider the view that must implement DocumentView, and
 * resourceProvider the AnalyticsManager.
 */
package app.document;

import android.content.Context;

import app.api.RemoteDataSource;
import app.di.module.ConsumerSchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

import analytics.AnalyticsManager;

import mvp.BaseView;

public final class DocumentPresenterFactory implements Factory<DocumentPresenter> {

  private final Provider<RemoteDataSource> apiProvider;
  private final Provider<ConsumerSchedulerProvider> sessionProvider;
  private final Provider<BaseView> repositoryProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsManager> resourceProvider;

  public DocumentPresenterFactory(
      Provider<RemoteDataSource> apiProvider,
      Provider<ConsumerSchedulerProvider> sessionProvider,
      Provider<BaseView> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> resourceProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.resourceProvider = resourceProvider;
  }

  public static DocumentPresenterFactory create(
      Provider<RemoteDataSource> apiProvider,
      Provider<ConsumerSchedulerProvider> sessionProvider,
      Provider<BaseView> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> resourceProvider) {
    return new DocumentPresenterFactory(apiProvider, sessionProvider, repositoryProvider, contextProvider,
        resourceProvider);
  }

  /**
   * Bypasses the providers; repository is the view and resourceProvider the analytics manager,
   * passed on in constructor order.
   */
  public static DocumentPresenter newInstance(
      RemoteDataSource api,
      ConsumerSchedulerProvider schedulerProvider,
      BaseView repository,
      Context context,
      AnalyticsManager resourceProvider) {
    return new DocumentPresenter(api, schedulerProvider, repository, context, resourceProvider);
  }

  @Override
  public DocumentPresenter get() {
    // Every call resolves all five providers again, so no presenter is shared between calls.
    return newInstance(apiProvider.get(), sessionProvider.get(), repositoryProvider.get(),
        contextProvider.get(), resourceProvider.get());
  }
}
