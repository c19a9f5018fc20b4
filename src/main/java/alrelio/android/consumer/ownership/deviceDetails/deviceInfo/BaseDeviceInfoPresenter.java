package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.SchedulerProvider2;

/**
 * Shared base for the device info presenters; it only forwards its dependencies to the base
 * presenter.
 */
public abstract class BaseDeviceInfoPresenter extends BasePresenter
{
    BaseDeviceInfoPresenter(RemoteDataSource remoteDataSource, SchedulerProvider2 schedulerProvider,
            BaseView view, Context context)
    {
        super(remoteDataSource, schedulerProvider, view, context);
    }
}
