/*
 * Dagger factory that builds a PlanCustomizationPresenter from five providers. Each dependency is
 * pulled at get time, and every get constructs a new presenter. The static create method lets
 * callers pass the dependencies directly, in the same order as the presenter's constructor.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class PlanCustomizationPresenterFactory implements Factory<PlanCustomizationPresenter> {

  private final Provider<RemoteDataSource> dataManagerProvider;
  private final Provider<ConsumerSchedulerProvider> schedulerProvider;
  /**
   * Supplied as a plain BaseView, but the presenter casts it to PlanCustomizationView, so whatever
   * binding provides it must implement that interface.
   */
  private final Provider<BaseView> viewProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PlanCustomizationPresenterFactory(Provider<RemoteDataSource> dataManagerProvider, Provider<ConsumerSchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PlanCustomizationPresenter get() {
    return create(dataManagerProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Works only from this package, because the presenter's constructor is package-private.
   */
  public static PlanCustomizationPresenter create(RemoteDataSource dataManager,
      ConsumerSchedulerProvider scheduler, BaseView view, Context context,
      AnalyticsManager analyticsManager) {
    return new PlanCustomizationPresenter(dataManager, scheduler, view, context, analyticsManager);
  }
}
