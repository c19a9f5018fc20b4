/*
 * Builds SplashPresenter instances for Dagger from six providers, one per constructor argument. On
 * each call, get takes a value from every provider and passes them to newInstance in constructor
 * order, so each call yields a new presenter. The static create and newInstance methods serve
 * generated components that either hold the providers or already have the values.
 */
package alrelio.android.consumer.splash;

import android.content.Context;

import app.api.RemoteDataSource;

import com.bumptech.glide.RequestManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import preferences.ServifyPreferences;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<RemoteDataSource> appProvider;

  private final Provider<ConsumerSchedulerProvider> sessionProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ServifyPreferences> preferencesProvider;

  public SplashPresenter_Factory(Provider<RemoteDataSource> appProvider,
      Provider<ConsumerSchedulerProvider> sessionProvider, Provider<BaseView> viewProvider,
      Provider<Context> contextProvider, Provider<RequestManager> requestManagerProvider,
      Provider<ServifyPreferences> preferencesProvider) {
    this.appProvider = appProvider;
    this.sessionProvider = sessionProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SplashPresenter get() {
    // The view provider supplies a plain BaseView, and the presenter constructor casts it to
    // WelraTiaView. A provider bound to any other view type therefore makes this call throw.
    return newInstance(appProvider.get(), sessionProvider.get(), viewProvider.get(), contextProvider.get(), requestManagerProvider.get(), preferencesProvider.get());
  }

  public static SplashPresenter_Factory create(Provider<RemoteDataSource> appProvider,
      Provider<ConsumerSchedulerProvider> sessionProvider, Provider<BaseView> viewProvider,
      Provider<Context> contextProvider, Provider<RequestManager> requestManagerProvider,
      Provider<ServifyPreferences> preferencesProvider) {
    return new SplashPresenter_Factory(appProvider, sessionProvider, viewProvider, contextProvider, requestManagerProvider, preferencesProvider);
  }

  /**
   * Needs no providers, so a presenter can be built from values already at hand. It returns a new
   * instance on every call.
   */
  public static SplashPresenter newInstance(RemoteDataSource app, ConsumerSchedulerProvider session,
      BaseView view, Context context, RequestManager requestManager,
      ServifyPreferences preferences) {
    return new SplashPresenter(app, session, view, context, requestManager, preferences);
  }
}
