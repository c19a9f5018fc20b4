/*
 * Abstract presenter base that adds no state or behaviour of its own; its package-private
 * constructor hands the data source, scheduler, view, context and analytics to BasePresenter
 * unchanged.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class TimeSlotBase extends BasePresenter {
    TimeSlotBase(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider scheduler, BaseView view, Context context, AnalyticsManager analytics) {
        super(remoteDataSource, scheduler, view, context, analytics);
    }
}
