/*
 * Abstract base for the device details presenters; it adds no behavior and passes repository,
 * scheduler provider, view, context and analytics straight to BasePresenter.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseDeviceDetailsPresenter extends BasePresenter
{
    /**
     * Package-private, so only subclasses in this package can call it.
     */
    BaseDeviceDetailsPresenter(RemoteDataSource repository, ConsumerSchedulerProvider network,
            BaseView view, Context context, AnalyticsManager session)
    {
        super(repository, network, view, context, session);
    }
}
