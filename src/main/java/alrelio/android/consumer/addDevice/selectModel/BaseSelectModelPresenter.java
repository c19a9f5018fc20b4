/*
 * Abstract base for the model-selection presenter that adds no behaviour of its own. It passes the
 * data source, schedulers, view, context and analytics manager unchanged to BasePresenter's
 * constructor, which is package-private.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseSelectModelPresenter extends BasePresenter {
    BaseSelectModelPresenter(RemoteDataSource apiInterface,
                             ConsumerSchedulerProvider schedulerProvider, BaseView view,
                             Context context, AnalyticsManager analyticsManager) {
        super(apiInterface, schedulerProvider, view, context, analyticsManager);
    }
}
