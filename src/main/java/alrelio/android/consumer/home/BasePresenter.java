/*
 * Abstract presenter base for this package that passes the remote data source, scheduler, view,
 * context and analytics manager on to mvp.BasePresenter.
 */
package alrelio.android.consumer.home;

import android.content.Context;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import mvp.BaseView;
import app.data.AlrelioLocalDataSource;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;

public abstract class BasePresenter extends mvp.BasePresenter {
    /**
     * Package-private, so only subclasses in this package can call it.
     */
    BasePresenter(RemoteDataSource remoteDataSource, AlrelioLocalDataSource localDataSource, SchedulerProvider schedulerProvider, BaseView baseView, Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, baseView, context, analyticsManager);

    }

}
