/*
 * Builds LikeDislikePresenter objects for dependency injection from four providers, one per
 * constructor argument. It sits in the same package, so it can call the presenter's
 * package-private constructor.
 */
package alrelio.android.consumer.common.webView;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.api.RemoteDataSource;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class LikeDislikePresenter_Factory implements Factory<LikeDislikePresenter> {
  private final Provider<RemoteDataSource> repositoryProvider;

  private final Provider<ConsumerSchedulerProvider> networkProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  public LikeDislikePresenter_Factory(Provider<RemoteDataSource> repositoryProvider,
      Provider<ConsumerSchedulerProvider> networkProvider, Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.networkProvider = networkProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LikeDislikePresenter get() {
    // Each call asks every provider for a value, in constructor order, and builds a new presenter.
    // Whether those values are shared between presenters depends on the providers.
    return newInstance(repositoryProvider.get(), networkProvider.get(), viewProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static LikeDislikePresenter_Factory create(Provider<RemoteDataSource> repositoryProvider,
      Provider<ConsumerSchedulerProvider> networkProvider, Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    return new LikeDislikePresenter_Factory(repositoryProvider, networkProvider, viewProvider, contextProvider);
  }

  /**
   * Builds a presenter from values already in hand, with no providers involved. get() delegates
   * here.
   */
  public static LikeDislikePresenter newInstance(RemoteDataSource dataSource,
      ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
    return new LikeDislikePresenter(dataSource, schedulerProvider, view, context);
  }
}
