/*
 * Abstract presenter base that adds no members; its package-private constructor only forwards the
 * remote data source, scheduler provider, view and context to BasePresenter.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

import mvp.BasePresenter;

public abstract class ServiceLocationsBasePresenter extends BasePresenter {
    ServiceLocationsBasePresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
    }
}
