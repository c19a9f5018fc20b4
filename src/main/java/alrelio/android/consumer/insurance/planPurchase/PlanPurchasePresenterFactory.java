/*
 * Dagger factory that builds AddressPresenter instances from five providers. get() asks every
 * provider for a value and passes them, in constructor order, to newInstance. create wraps
 * providers into a factory, and newInstance builds a presenter straight from ready values. Nothing
 * is cached, so each get() call yields a new presenter.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import analytics.AnalyticsManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.api.RemoteDataSource;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class PlanPurchasePresenterFactory implements Factory<AddressPresenter> {
  private final Provider<RemoteDataSource> repositoryProvider;

  private final Provider<ConsumerSchedulerProvider> serviceProvider;

  private final Provider<BaseView> clientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> schedulerProvider;

  /**
   * Keeps only the providers; no value is fetched until get() is called.
   */
  public PlanPurchasePresenterFactory(
      Provider<RemoteDataSource> repositoryProvider,
      Provider<ConsumerSchedulerProvider> serviceProvider,
      Provider<BaseView> clientProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> schedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AddressPresenter get() {
    // Argument order must match AddressPresenter's constructor, read by the provider types:
    // RemoteDataSource, ConsumerSchedulerProvider, BaseView, Context, then AnalyticsManager.
    return newInstance(repositoryProvider.get(), serviceProvider.get(), clientProvider.get(), contextProvider.get(), schedulerProvider.get());
  }

  public static PlanPurchasePresenterFactory create(
      Provider<RemoteDataSource> repositoryProvider,
      Provider<ConsumerSchedulerProvider> serviceProvider,
      Provider<BaseView> clientProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> schedulerProvider) {
    return new PlanPurchasePresenterFactory(repositoryProvider, serviceProvider, clientProvider, contextProvider, schedulerProvider);
  }

  /**
   * Builds a presenter from values already at hand, bypassing the providers entirely.
   */
  public static AddressPresenter newInstance(RemoteDataSource repository,
      ConsumerSchedulerProvider service, BaseView client, Context context,
      AnalyticsManager scheduler) {
    return new AddressPresenter(repository, service, client, context, scheduler);
  }
}
