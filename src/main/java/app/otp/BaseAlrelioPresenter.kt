/*
 * Abstract presenter base that passes the data source, schedulers, view, context and analytics
 * manager straight to BasePresenter and adds no members.
 */
package app.otp

import android.content.Context
import app.api.RemoteDataSource
import analytics.AnalyticsManager
import mvp.BasePresenter
import mvp.BaseView
import app.di.module.ConsumerSchedulerProvider

abstract class BaseAlrelioPresenter(
    alrelioDataSource: RemoteDataSource,
    schedulerProvider: ConsumerSchedulerProvider, baseView: BaseView, context: Context,
    analyticsManager: AnalyticsManager
) : BasePresenter(alrelioDataSource, schedulerProvider, baseView, context, analyticsManager)
