/*
 * Abstract presenter base for the add-device screens that only forwards its five collaborators to
 * BasePresenter; the package-private constructor limits subclasses to this package.
 */
package alrelio.android.consumer.addDevice.gsx;

import android.content.Context;

import analytics.AnalyticsManager;

import mvp.BasePresenter;
import mvp.BaseView;

import app.api.RemoteDataSource;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;

public abstract class BaseAddDevicePresenter extends BasePresenter {
    BaseAddDevicePresenter(RemoteDataSource remoteDataSource, SchedulerProvider schedulerProvider, BaseView baseView,
                           Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, baseView, context, analyticsManager);
    }
}
