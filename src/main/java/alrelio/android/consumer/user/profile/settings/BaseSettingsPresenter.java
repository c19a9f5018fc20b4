/*
 * Gives settings presenters a common base that passes the data source, schedulers, view, context
 * and analytics straight to BasePresenter. It adds no state or behavior of its own.
 */
package alrelio.android.consumer.user.profile.settings;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseSettingsPresenter extends BasePresenter {

    /**
     * The constructor is package-private, so only presenters in this package can extend this
     * class.
     */
    BaseSettingsPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView baseView, Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, baseView, context, analyticsManager);
    }
}
