/*
 * Common parent for plan-purchase presenters. It adds no state or behaviour and only forwards its
 * five constructor arguments to BasePresenter; the constructor is package-private, so only classes
 * in this package can extend it.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class BasePlanPurchasePresenter extends BasePresenter {
    BasePlanPurchasePresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context, AnalyticsManager manager) {
        super(remoteDataSource, schedulerProvider, view, context, manager);
    }
}
