/*
 * Abstract base for the address presenters that adds no members and forwards all five dependencies
 * to BasePresenter; its package-private constructor limits subclasses to this package.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseAddressPresenter extends BasePresenter {

    BaseAddressPresenter(RemoteDataSource dataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context c, AnalyticsManager utils) {
        super(dataSource, schedulerProvider, view, c, utils);
    }
}
