/*
 * Abstract base for home presenters whose constructor is package-private, so only classes in this
 * package can extend it. It accepts a local data source but does not keep it, and passes only the
 * remote source, schedulers, view, context and analytics to mvp.BasePresenter.
 */
package app.home;

import android.content.Context;

import app.api.RemoteDataSource;
import app.data.LocalDataSource;
import analytics.AnalyticsManager;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public abstract class HomeBasePresenter extends mvp.BasePresenter {

    HomeBasePresenter(RemoteDataSource remoteService, LocalDataSource localService,
                      ConsumerSchedulerProvider schedulerProvider, BaseView baseView, Context context,
                      AnalyticsManager analyticsManager) {
        super(remoteService, schedulerProvider, baseView, context, analyticsManager);
    }


}
