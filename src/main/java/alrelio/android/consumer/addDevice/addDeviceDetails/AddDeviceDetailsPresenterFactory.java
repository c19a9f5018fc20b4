/*
 * Supplies AddDeviceDetailsPresenterImpl instances for dependency injection. The constructor
 * stores six providers, and get() takes one value from each and passes them to createInstance,
 * which calls the presenter constructor with the same six arguments in the same order. newInstance
 * is a static wrapper around the constructor. createInstance can also be called directly with
 * ready-made values, which bypasses the providers entirely.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.content.Context;

import analytics.AnalyticsManager;

import mvp.BaseView;

import dagger.internal.Factory;

import preferences.ServifyPreferences;

import app.api.RemoteDataSource;

import app.di.module.ConsumerSchedulerProvider;

/**
 * Provider-based factory for AddDeviceDetailsPresenterImpl; each get() builds a new presenter from
 * the current provider values.
 */
public final class AddDeviceDetailsPresenterFactory implements Factory<AddDeviceDetailsPresenterImpl> {
  /**
   * Supplies the RemoteDataSource, which is the presenter's first constructor argument.
   */
  private final javax.inject.Provider<RemoteDataSource> sessionProvider;

  /**
   * Supplies the ConsumerSchedulerProvider, which createInstance receives as the schedulerProvider
   * argument.
   */
  private final javax.inject.Provider<ConsumerSchedulerProvider> apiProvider;

  private final javax.inject.Provider<BaseView> viewProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AnalyticsManager> analyticsProvider;

  /**
   * Supplies the ServifyPreferences value, which createInstance receives as its productListener
   * parameter.
   */
  private final javax.inject.Provider<ServifyPreferences> listenerProvider;

  public AddDeviceDetailsPresenterFactory(javax.inject.Provider<RemoteDataSource> sessionProvider, javax.inject.Provider<ConsumerSchedulerProvider> apiProvider, javax.inject.Provider<BaseView> viewProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsManager> analyticsProvider, javax.inject.Provider<ServifyPreferences> listenerProvider) {
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public AddDeviceDetailsPresenterImpl get() {
    // Each call asks every provider once, in constructor-parameter order. Whether two presenters
    // share any of these values depends on how each provider is bound.
    return createInstance(sessionProvider.get(), apiProvider.get(), viewProvider.get(), contextProvider.get(), analyticsProvider.get(), listenerProvider.get());
  }

  public static AddDeviceDetailsPresenterFactory newInstance(javax.inject.Provider<RemoteDataSource> sessionProvider, javax.inject.Provider<ConsumerSchedulerProvider> apiProvider, javax.inject.Provider<BaseView> viewProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsManager> analyticsProvider, javax.inject.Provider<ServifyPreferences> listenerProvider) {
    return new AddDeviceDetailsPresenterFactory(sessionProvider, apiProvider, viewProvider, contextProvider, analyticsProvider, listenerProvider);
  }

  public static AddDeviceDetailsPresenterImpl createInstance(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView baseView, Context context, AnalyticsManager analyticsManager, ServifyPreferences productListener) {
    return new AddDeviceDetailsPresenterImpl(remoteDataSource, schedulerProvider, baseView, context, analyticsManager, productListener);
  }
}
