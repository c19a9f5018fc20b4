/*
 * Abstract base presenter for the plan customisation screen that adds no behaviour of its own. Its
 * package-private constructor passes the data source, schedulers, view, context and analytics
 * straight through to BasePresenter.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class BasePlanCustomizationPresenter extends BasePresenter {

    BasePlanCustomizationPresenter(RemoteDataSource remoteDataSource,
                                   ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, view, context, analyticsManager);
    }
}
