/*
 * Abstract presenter base that passes the remote data source, scheduler provider, view and context
 * straight to BasePresenter and adds nothing of its own.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

/**
 * Shared base for the device info presenters; it only forwards its dependencies to the base
 * presenter.
 */
public abstract class BaseDeviceInfoPresenter extends BasePresenter
{
    /**
     * Package-private, so only presenters in this package can extend it.
     */
    BaseDeviceInfoPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider,
            BaseView view, Context context)
    {
        super(remoteDataSource, schedulerProvider, view, context);
    }
}
