package alrelio.android.consumer.insurance.planCustomisation;

import android.content.Context;

import dagger.internal.Factory;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BaseView2;

import app.di.module.SchedulerProvider2;

/**
 * Builds PlanCustomizationPresenter, passing all dependencies through unchanged.
 */
public final class PlanCustomizationPresenterFactory implements Factory<PlanCustomizationPresenter> {

  public static PlanCustomizationPresenter create(RemoteDataSource dataManager,
      SchedulerProvider2 scheduler, BaseView2 view, Context context,
      AnalyticsManager analyticsManager) {
    return new PlanCustomizationPresenter(dataManager, scheduler, view, context, analyticsManager);
  }
}
