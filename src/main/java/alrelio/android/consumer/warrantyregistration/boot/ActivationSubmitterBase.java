package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.SchedulerProvider2;

/**
 * Adds nothing to BasePresenter; its constructor is package-private, so only classes in this
 * package can subclass it.
 */
public abstract class ActivationSubmitterBase extends BasePresenter {

    ActivationSubmitterBase(RemoteDataSource remoteDataSource, SchedulerProvider2 schedulerProvider, BaseView baseView, Context context) {
        super(remoteDataSource, schedulerProvider, baseView, context);
    }
}
