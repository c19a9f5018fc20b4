package alrelio.android.consumer.user.login;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BaseView2;

import app.di.module.SchedulerProvider2;

/**
 * Builds a presenter from fresh provider values on every get call.
 */
public final class SelectCountryPresenter_Factory implements gf.e_2<SelectCountryPresenter> {
  private final fg.a_2<RemoteDataSource> serviceProvider;

  /**
   * This provider supplies the scheduler, not preferences.
   */
  private final fg.a_2<SchedulerProvider2> preferencesProvider;

  private final fg.a_2<BaseView2> viewProvider;

  private final fg.a_2<Context> contextProvider;

  private final fg.a_2<AnalyticsManager> networkProvider;

  public SelectCountryPresenter_Factory(fg.a_2<RemoteDataSource> serviceProvider,
      fg.a_2<SchedulerProvider2> preferencesProvider, fg.a_2<BaseView2> viewProvider,
      fg.a_2<Context> contextProvider, fg.a_2<AnalyticsManager> networkProvider) {
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public SelectCountryPresenter get() {
    // Argument order must match the presenter constructor: service, scheduler, view, context,
    // analytics.
    return newInstance(serviceProvider.get(), preferencesProvider.get(), viewProvider.get(), contextProvider.get(), networkProvider.get());
  }

  /**
   * A static creator that only wraps the providers; nothing is resolved until get is called.
   */
  public static SelectCountryPresenter_Factory create(fg.a_2<RemoteDataSource> serviceProvider,
      fg.a_2<SchedulerProvider2> preferencesProvider, fg.a_2<BaseView2> viewProvider,
      fg.a_2<Context> contextProvider, fg.a_2<AnalyticsManager> networkProvider) {
    return new SelectCountryPresenter_Factory(serviceProvider, preferencesProvider, viewProvider, contextProvider, networkProvider);
  }

  public static SelectCountryPresenter newInstance(RemoteDataSource service,
      SchedulerProvider2 preferences, BaseView2 view, Context context,
      AnalyticsManager network) {
    return new SelectCountryPresenter(service, preferences, view, context, network);
  }
}
