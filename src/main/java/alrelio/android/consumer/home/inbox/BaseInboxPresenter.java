/*
 * Abstract presenter base for the inbox screen that passes its data source, scheduler provider,
 * view and context straight to BasePresenter; only same-package subclasses can call its
 * constructor.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseInboxPresenter extends BasePresenter {
    BaseInboxPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView baseView, Context context) {
        super(remoteDataSource, schedulerProvider, baseView, context);
    }
}
