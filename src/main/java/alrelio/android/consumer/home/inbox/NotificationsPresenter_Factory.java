/*
 * Dagger-style factory that builds a NotificationsPresenter from four providers: a repository, a
 * scheduler provider, a view and a Context. get() asks each provider for a value and passes them
 * to newInstance, which calls the package-private constructor. This works because the factory sits
 * in the same package.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;

import app.api.RemoteDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public final class NotificationsPresenter_Factory
    implements Factory<NotificationsPresenter> {
  private final Provider<RemoteDataSource> repositoryProvider;

  private final Provider<ConsumerSchedulerProvider> sessionProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  public NotificationsPresenter_Factory(
      Provider<RemoteDataSource> repositoryProvider,
      Provider<ConsumerSchedulerProvider> sessionProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationsPresenter get() {
    // Every call asks all four providers again, so whether the dependencies are shared or new each
    // time depends on how those providers are scoped.
    return newInstance(
        repositoryProvider.get(), sessionProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static NotificationsPresenter_Factory create(
      Provider<RemoteDataSource> repositoryProvider,
      Provider<ConsumerSchedulerProvider> sessionProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    return new NotificationsPresenter_Factory(
        repositoryProvider, sessionProvider, viewProvider, contextProvider);
  }

  /**
   * Lets callers build the presenter directly from ready values without wrapping them in
   * providers.
   */
  public static NotificationsPresenter newInstance(
      RemoteDataSource repository,
      ConsumerSchedulerProvider sessionProvider,
      BaseView view,
      Context context) {
    return new NotificationsPresenter(repository, sessionProvider, view, context);
  }
}
