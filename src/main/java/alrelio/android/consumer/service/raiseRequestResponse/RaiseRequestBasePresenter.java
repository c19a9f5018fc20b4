package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BaseView;
import mvp.BasePresenter;

import app.di.module.ConsumerSchedulerProvider;

/**
 * Shared base for raise-request presenters. It only passes its dependencies on to BasePresenter.
 */
public abstract class RaiseRequestBasePresenter extends BasePresenter {
    /**
     * Constructor
     *
     * @param remoteDataSource remote data source
     * @param schedulers       scheduler provider
     * @param view             base view implementation
     * @param context          context
     */
    RaiseRequestBasePresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulers, BaseView view, Context context) {
        super(remoteDataSource, schedulers, view, context);
    }
}
