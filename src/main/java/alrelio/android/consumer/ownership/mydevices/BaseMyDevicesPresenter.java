/*
 * Base type for the device-list presenters. It adds no state or behavior of its own and only
 * passes its five constructor arguments to BasePresenter.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;

public abstract class BaseMyDevicesPresenter extends BasePresenter {

    /**
     * Package-private, so only subclasses in this same package can construct through it.
     */
    BaseMyDevicesPresenter(RemoteDataSource dataSource,
                           SchedulerProvider schedulerProvider,
                           BaseView baseView,
                           Context c,
                           AnalyticsManager analyticsManager) {
        super(dataSource, schedulerProvider, baseView, c, analyticsManager);

    }
}
