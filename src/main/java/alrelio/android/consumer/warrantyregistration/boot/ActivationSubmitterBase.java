/*
 * Abstract presenter base for activation submission that only forwards its data source, scheduler
 * provider, view and context to BasePresenter; the package-private constructor keeps subclasses
 * within this package.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class ActivationSubmitterBase extends BasePresenter {

    ActivationSubmitterBase(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView baseView, Context context) {
        super(remoteDataSource, schedulerProvider, baseView, context);
    }
}
