package alrelio.android.consumer.home;

import android.content.Context;

import app.analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import app.base.BaseView2;
import app.data.AlrelioLocalDataSource;
import app.scheduler.SchedulerProvider2;

/**
 * Accepts a local data source but does not pass it to the base presenter.
 */
public abstract class BasePresenter extends app.base.BasePresenter {
    BasePresenter(RemoteDataSource remoteDataSource, AlrelioLocalDataSource localDataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, baseView, context, analyticsManager);

    }

}
