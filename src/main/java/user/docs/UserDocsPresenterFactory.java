package user.docs;

import android.content.Context;

import gf.e_2;

import app.api.RemoteDataSource;

import mvp.BaseView2;

import app.di.module.SchedulerProvider2;

/**
 * Static factory only; the interface's provider method is not used here.
 */
public final class UserDocsPresenterFactory implements e_2<UserDocsPresenter> {

    public static UserDocsPresenter create(RemoteDataSource remoteDataSource, BaseView2 view,
                                           SchedulerProvider2 schedulerProvider,
                                           Context context) {
        return new UserDocsPresenter(remoteDataSource, view, schedulerProvider, context);
    }

}
