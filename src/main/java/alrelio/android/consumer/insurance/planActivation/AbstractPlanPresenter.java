/*
 * Base for plan presenters that take no analytics manager. It passes the other four dependencies
 * straight to the base presenter constructor.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BaseView;
import mvp.BasePresenter;

import app.di.module.ConsumerSchedulerProvider;

public abstract class AbstractPlanPresenter extends BasePresenter {
    AbstractPlanPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
    }
}
