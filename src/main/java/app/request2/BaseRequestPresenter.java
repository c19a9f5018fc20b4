/*
 * Abstract base for request-screen presenters that passes every collaborator straight to
 * BasePresenter; its package-private constructor limits subclasses to this package.
 */
package app.request2;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseRequestPresenter extends BasePresenter {
    BaseRequestPresenter(RemoteDataSource webService, ConsumerSchedulerProvider schedulerProvider, BaseView baseView, Context context, AnalyticsManager analyticsManager) {
        super(webService, schedulerProvider, baseView, context, analyticsManager);
    }
}
