/*
 * Abstract base for the add-device-details presenter. It adds nothing of its own and only passes
 * the data source, scheduler provider, view, context and analytics manager up to BasePresenter.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.content.Context;

import app.api.RemoteDataSource;
import analytics.AnalyticsManager;
import mvp.BaseView;
import mvp.BasePresenter;
import app.di.module.ConsumerSchedulerProvider;

public abstract class AddDeviceDetailsPresenter extends BasePresenter {
    AddDeviceDetailsPresenter(RemoteDataSource repository, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context, AnalyticsManager analyticsManager) {
        super(repository, schedulerProvider, view, context, analyticsManager);
    }
}
