/*
 * Abstract base for the request-tracking presenter that adds no behavior of its own. Its
 * package-private constructor only forwards the five dependencies to BasePresenter, so only
 * classes in this package can extend it.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BaseView;
import mvp.BasePresenter;

import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseTrackRequestPresenter extends BasePresenter {
    BaseTrackRequestPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider,
                              BaseView view, Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, view, context, analyticsManager);
    }
}
