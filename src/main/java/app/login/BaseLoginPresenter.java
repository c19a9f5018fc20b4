/*
 * Abstract base for login presenters. It adds nothing to BasePresenter and only passes the data
 * source, schedulers, view, context and analytics on in BasePresenter's order.
 */
package app.login;

import analytics.AnalyticsManager;

import android.content.Context;

import mvp.BasePresenter;
import mvp.BaseView;

import app.api.RemoteDataSource;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;

public abstract class BaseLoginPresenter extends BasePresenter {

    /**
     * Package-private, so only classes in app.login can extend it. Here the scheduler comes before
     * the view, the reverse of LoginPresenter's own constructor.
     */
    BaseLoginPresenter(RemoteDataSource remoteDataSource,
                       SchedulerProvider schedulerProvider,
                       BaseView baseView,
                       Context context,
                       AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider,
                baseView, context, analyticsManager);
    }

}
