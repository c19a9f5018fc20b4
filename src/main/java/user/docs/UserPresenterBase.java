/*
 * Abstract base for user presenters that forwards four dependencies, with no analytics manager, to
 * BasePresenter; its package-private constructor keeps subclasses in this package.
 */
package user.docs;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class UserPresenterBase extends BasePresenter {

    UserPresenterBase(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider,
                      BaseView view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
    }

}
