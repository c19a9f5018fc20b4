package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.content.Context;

import analytics.AnalyticsManager;

import mvp.BaseView2;

import gf.e_2;

import preferences.ServifyPreferences;

import app.api.RemoteDataSource;

import app.di.module.SchedulerProvider2;

/**
 * Provider-based factory for AddDeviceDetailsPresenter2; each get() builds a new presenter from
 * the current provider values.
 */
public final class AddDeviceDetailsPresenterFactory implements e_2<AddDeviceDetailsPresenter2> {
  private final fg.a_2<RemoteDataSource> sessionProvider;

  private final fg.a_2<SchedulerProvider2> apiProvider;

  private final fg.a_2<BaseView2> viewProvider;

  private final fg.a_2<Context> contextProvider;

  private final fg.a_2<AnalyticsManager> analyticsProvider;

  private final fg.a_2<ServifyPreferences> listenerProvider;

  /**
   * The six providers are stored unresolved, so their dependencies are fetched only when get()
   * runs.
   */
  public AddDeviceDetailsPresenterFactory(fg.a_2<RemoteDataSource> sessionProvider, fg.a_2<SchedulerProvider2> apiProvider, fg.a_2<BaseView2> viewProvider, fg.a_2<Context> contextProvider, fg.a_2<AnalyticsManager> analyticsProvider, fg.a_2<ServifyPreferences> listenerProvider) {
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public AddDeviceDetailsPresenter2 get() {
    // The argument order must match createInstance exactly, because several parameters here share
    // generic provider types.
    return createInstance(sessionProvider.get(), apiProvider.get(), viewProvider.get(), contextProvider.get(), analyticsProvider.get(), listenerProvider.get());
  }

  public static AddDeviceDetailsPresenterFactory newInstance(fg.a_2<RemoteDataSource> sessionProvider, fg.a_2<SchedulerProvider2> apiProvider, fg.a_2<BaseView2> viewProvider, fg.a_2<Context> contextProvider, fg.a_2<AnalyticsManager> analyticsProvider, fg.a_2<ServifyPreferences> listenerProvider) {
    return new AddDeviceDetailsPresenterFactory(sessionProvider, apiProvider, viewProvider, contextProvider, analyticsProvider, listenerProvider);
  }

  /**
   * Static entry point that creates the presenter directly, without providers, from
   * already-resolved dependencies.
   */
  public static AddDeviceDetailsPresenter2 createInstance(RemoteDataSource remoteDataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context, AnalyticsManager analyticsManager, ServifyPreferences productListener) {
    return new AddDeviceDetailsPresenter2(remoteDataSource, schedulerProvider, baseView, context, analyticsManager, productListener);
  }
}
