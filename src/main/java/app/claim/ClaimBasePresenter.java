/*
 * Package-private abstract presenter that passes its data source, scheduler provider, view,
 * context and analytics manager unchanged to BasePresenter; claim presenters build on it.
 */
package app.claim;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

abstract class ClaimBasePresenter extends BasePresenter {
    ClaimBasePresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider
            schedulerProvider, BaseView baseView, Context context, AnalyticsManager configRepo) {
        super(remoteDataSource, schedulerProvider, baseView, context, configRepo);
    }
}
