/*
 * Shared base for service presenters that passes the data source, schedulers, view, context and
 * analytics straight to BasePresenter.
 */
package servicemode.presenter;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import analytics.AnalyticsManager;

import app.di.module.ConsumerSchedulerProvider;

public abstract class AbstractServicePresenter extends BasePresenter
{
	/**
	 * Package-private, so only classes in this package can call it.
	 */
	AbstractServicePresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context, AnalyticsManager analyticsManager)
	{
		super(remoteDataSource, schedulerProvider, view, context, analyticsManager);
	}
}
