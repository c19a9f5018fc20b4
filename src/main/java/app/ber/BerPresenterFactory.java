/*
 * Builds BERPresenter instances through the Dagger Factory contract. The factory holds five
 * providers and resolves each of them again on every get call, so each call yields a fresh
 * presenter; the static newInstance takes already resolved values instead. Field names do not
 * match what they supply: sessionProvider gives the scheduler, repositoryProvider the view and
 * resourceProvider the AnalyticsManager.
 */
package app.ber;

import android.content.Context;

import app.api.RemoteDataSource;
import app.di.module.ConsumerSchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

import analytics.AnalyticsManager;

import mvp.BaseView;

public final class BerPresenterFactory implements Factory<BERPresenter> {

  private final Provider<RemoteDataSource> apiProvider;
  private final Provider<ConsumerSchedulerProvider> sessionProvider;
  private final Provider<BaseView> repositoryProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsManager> resourceProvider;

  public BerPresenterFactory(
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

  public static BerPresenterFactory create(
      Provider<RemoteDataSource> apiProvider,
      Provider<ConsumerSchedulerProvider> sessionProvider,
      Provider<BaseView> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> resourceProvider) {
    return new BerPresenterFactory(apiProvider, sessionProvider, repositoryProvider, contextProvider,
        resourceProvider);
  }

  /**
   * Static path for callers that already hold the values; it skips the providers, and its
   * repository and resourceProvider parameters carry the view and the analytics manager.
   */
  public static BERPresenter newInstance(
      RemoteDataSource api,
      ConsumerSchedulerProvider schedulerProvider,
      BaseView repository,
      Context context,
      AnalyticsManager resourceProvider) {
    return new BERPresenter(api, schedulerProvider, repository, context, resourceProvider);
  }

  @Override
  public BERPresenter get() {
    // Values are resolved in the BERPresenter constructor order: api, scheduler, view, context,
    // analytics.
    return newInstance(apiProvider.get(), sessionProvider.get(), repositoryProvider.get(),
        contextProvider.get(), resourceProvider.get());
  }
}
