package alrelio.android.consumer.addDevice.gsx;

import android.content.Context;

import analytics.AnalyticsManager;

import base.BasePresenter;
import base.BaseView2;

import app.api.RemoteDataSource;

import schedulers.SchedulerProvider2;

/**
 * Shared base for add-device presenters; only forwards the dependencies to BasePresenter.
 */
public abstract class BaseAddDevicePresenter extends BasePresenter {
    BaseAddDevicePresenter(RemoteDataSource remoteDataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView,
                           Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, baseView, context, analyticsManager);
    }
}
