package alrelio.android.consumer.ownership.mydevices;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView2;

import app.di.module.SchedulerProvider2;

/**
 * Shared constructor base for the my-devices presenters; it passes every dependency straight to
 * BasePresenter.
 */
public abstract class BaseMyDevicesPresenter extends BasePresenter {

    BaseMyDevicesPresenter(RemoteDataSource dataSource,
                           SchedulerProvider2 schedulerProvider,
                           BaseView2 baseView,
                           Context c,
                           AnalyticsManager analyticsManager) {
        super(dataSource, schedulerProvider, baseView, c, analyticsManager);

    }
}
