/*
 * Abstract presenter base that adds nothing to BasePresenter; its constructor hands the
 * repository, scheduler provider, view and context straight to the parent.
 */
package app.tallarel;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseTallaRelController extends BasePresenter {

    public BaseTallaRelController(RemoteDataSource repository, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
        super(repository, schedulerProvider, view, context);
    }
}
