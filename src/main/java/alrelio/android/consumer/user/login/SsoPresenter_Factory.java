package alrelio.android.consumer.user.login;

import android.content.Context;

import app.api.RemoteDataSource;

import preferences.ServifyPreferences;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

/**
 * Builds SsoPresenter instances for Dagger from five providers: remote service, scheduler
 * provider, view, context and session store. get() reads one value from each provider and passes
 * them to newInstance, which calls the package-private constructor. As a result, each get()
 * constructs a new presenter.
 */
public final class SsoPresenter_Factory implements dagger.internal.Factory<SsoPresenter> {
  private final javax.inject.Provider<RemoteDataSource> serviceProvider;

  /**
   * Supplies the ConsumerSchedulerProvider, which is the presenter's second constructor argument.
   */
  private final javax.inject.Provider<ConsumerSchedulerProvider> preferencesProvider;

  private final javax.inject.Provider<BaseView> viewProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ServifyPreferences> sessionStoreProvider;

  public SsoPresenter_Factory(javax.inject.Provider<RemoteDataSource> serviceProvider,
      javax.inject.Provider<ConsumerSchedulerProvider> preferencesProvider, javax.inject.Provider<BaseView> viewProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServifyPreferences> sessionStoreProvider) {
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public SsoPresenter get() {
    // Every provider is read once per call, in the constructor's order.
    return newInstance(serviceProvider.get(), preferencesProvider.get(), viewProvider.get(), contextProvider.get(), sessionStoreProvider.get());
  }

  public static SsoPresenter_Factory create(javax.inject.Provider<RemoteDataSource> serviceProvider,
      javax.inject.Provider<ConsumerSchedulerProvider> preferencesProvider, javax.inject.Provider<BaseView> viewProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServifyPreferences> sessionStoreProvider) {
    return new SsoPresenter_Factory(serviceProvider, preferencesProvider, viewProvider, contextProvider, sessionStoreProvider);
  }

  public static SsoPresenter newInstance(RemoteDataSource service,
      ConsumerSchedulerProvider preferences, BaseView view, Context context,
      ServifyPreferences sessionHelper) {
    // The session store is passed last and becomes the presenter's sessionStore field.
    return new SsoPresenter(service, preferences, view, context, sessionHelper);
  }
}
