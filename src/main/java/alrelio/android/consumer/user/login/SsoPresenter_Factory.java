package alrelio.android.consumer.user.login;

import android.content.Context;

import app.api.RemoteDataSource;

import preferences.ServifyPreferences;

import mvp.BaseView2;

import app.di.module.SchedulerProvider2;

/**
 * Resolves each provider anew on every get call, so scoping depends on the providers given.
 */
public final class SsoPresenter_Factory implements gf.e_2<SsoPresenter> {
  private final fg.a_2<RemoteDataSource> serviceProvider;

  /**
   * This provider supplies the scheduler despite its name.
   */
  private final fg.a_2<SchedulerProvider2> preferencesProvider;

  private final fg.a_2<BaseView2> viewProvider;

  private final fg.a_2<Context> contextProvider;

  private final fg.a_2<ServifyPreferences> sessionStoreProvider;

  public SsoPresenter_Factory(fg.a_2<RemoteDataSource> serviceProvider,
      fg.a_2<SchedulerProvider2> preferencesProvider, fg.a_2<BaseView2> viewProvider,
      fg.a_2<Context> contextProvider, fg.a_2<ServifyPreferences> sessionStoreProvider) {
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public SsoPresenter get() {
    // Argument order must match newInstance: service, scheduler, view, context, session store.
    return newInstance(serviceProvider.get(), preferencesProvider.get(), viewProvider.get(), contextProvider.get(), sessionStoreProvider.get());
  }

  public static SsoPresenter_Factory create(fg.a_2<RemoteDataSource> serviceProvider,
      fg.a_2<SchedulerProvider2> preferencesProvider, fg.a_2<BaseView2> viewProvider,
      fg.a_2<Context> contextProvider, fg.a_2<ServifyPreferences> sessionStoreProvider) {
    return new SsoPresenter_Factory(serviceProvider, preferencesProvider, viewProvider, contextProvider, sessionStoreProvider);
  }

  public static SsoPresenter newInstance(RemoteDataSource service,
      SchedulerProvider2 preferences, BaseView2 view, Context context,
      ServifyPreferences sessionHelper) {
    return new SsoPresenter(service, preferences, view, context, sessionHelper);
  }
}
