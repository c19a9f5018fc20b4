package user.docs;

import android.content.Context;

import app.api.RemoteDataSource;

import base.BasePresenter;
import base.BaseView2;

import scheduler.SchedulerProvider2;

/**
 * Shared base for user presenters, using the BasePresenter constructor without analytics.
 */
public abstract class UserPresenterBase extends BasePresenter {

    UserPresenterBase(RemoteDataSource remoteDataSource, SchedulerProvider2 schedulerProvider,
                      BaseView2 view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
    }

}
