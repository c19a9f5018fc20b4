/*
 * Abstract presenter base for the estimator screen that only forwards its five dependencies to
 * BasePresenter. Its package-private constructor limits subclasses to this package, such as
 * ServiceEstimatorPresenter.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;

import app.api.RemoteDataSource;
import analytics.AnalyticsManager;
import mvp.BasePresenter;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseEstimatorPresenter extends BasePresenter {
    BaseEstimatorPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view,
                           Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, view, context, analyticsManager);
    }
}
