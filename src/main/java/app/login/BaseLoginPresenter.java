package app.login;

import analytics.AnalyticsManager;

import android.content.Context;

import base.BasePresenter;
import base.BaseView;

import app.api.RemoteDataSource;

import scheduler.SchedulerProvider;

/**
 * Shared base for login presenters; it only forwards dependencies to BasePresenter.
 */
public abstract class BaseLoginPresenter extends BasePresenter {

    BaseLoginPresenter(RemoteDataSource remoteDataSource,
                       SchedulerProvider schedulerProvider,
                       BaseView baseView,
                       Context context,
                       AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider,
                baseView, context, analyticsManager);
    }

}
