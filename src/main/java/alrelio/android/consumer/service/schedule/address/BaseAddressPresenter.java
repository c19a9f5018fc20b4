package alrelio.android.consumer.service.schedule.address;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.SchedulerProvider2;

/**
 * Shared base for address presenters; it only forwards constructor arguments to BasePresenter.
 */
public abstract class BaseAddressPresenter extends BasePresenter {

    BaseAddressPresenter(RemoteDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView view, Context c, AnalyticsManager utils) {
        super(dataSource, schedulerProvider, view, c, utils);
    }
}
