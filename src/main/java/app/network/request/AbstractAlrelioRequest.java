/*
 * Abstract base that only passes the remote data source, scheduler provider, view and context up
 * to BasePresenter. Its package-private constructor limits subclasses to this package.
 */
package app.network.request;

import android.content.Context;

import app.api.RemoteDataSource;

import app.di.module.ConsumerSchedulerProvider;

import mvp.BasePresenter;
import mvp.BaseView;

public abstract class AbstractAlrelioRequest extends BasePresenter {

    AbstractAlrelioRequest(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
    }
}
