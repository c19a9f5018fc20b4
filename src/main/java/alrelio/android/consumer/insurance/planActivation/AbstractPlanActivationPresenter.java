/*
 * Intermediate base for the plan activation presenter. It only forwards the remote data source,
 * scheduler provider, view, context and analytics manager to the base presenter constructor.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BaseView;
import mvp.BasePresenter;

import app.di.module.ConsumerSchedulerProvider;

public abstract class AbstractPlanActivationPresenter extends BasePresenter {
    /**
     * Package-private, so only classes in this package can call it from a subclass.
     */
    AbstractPlanActivationPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider,
                                    BaseView view, Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, view, context, analyticsManager);
    }

}
