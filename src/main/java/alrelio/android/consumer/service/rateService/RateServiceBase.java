/*
 * Abstract presenter layer with no members of its own; its package-private constructor only
 * forwards the data source, schedulers, view, context and analytics manager to BasePresenter.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import mvp.BasePresenter;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public abstract class RateServiceBase extends BasePresenter {
   RateServiceBase(RemoteDataSource userDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context, AnalyticsManager analyticsManager){
      super(userDataSource, schedulerProvider, view, context,analyticsManager);
   }
}
