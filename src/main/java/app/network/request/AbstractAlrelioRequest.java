package app.network.request;

import android.content.Context;

import app.api.RemoteDataSource;

import app.di.module.SchedulerProvider2;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Base for request presenters; its package-private constructor limits subclasses to this package.
 */
public abstract class AbstractAlrelioRequest extends BasePresenter {

    AbstractAlrelioRequest(RemoteDataSource remoteDataSource, SchedulerProvider2 schedulerProvider, BaseView view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
    }
}
