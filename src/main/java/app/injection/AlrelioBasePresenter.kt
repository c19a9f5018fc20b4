/*
 * Declares an abstract presenter base that adds nothing of its own and hands the repository,
 * schedulers, view, context and analytics manager straight to BasePresenter.
 */
package app.injection

import android.content.Context
import app.api.RemoteDataSource
import analytics.AnalyticsManager
import mvp.BasePresenter
import mvp.BaseView
import app.di.module.ConsumerSchedulerProvider

abstract class AlrelioBasePresenter(
    alrelioRepository: RemoteDataSource,
    schedulerProvider: ConsumerSchedulerProvider,
    baseView: BaseView,
    context: Context,
    analyticsManager: AnalyticsManager
) : BasePresenter(
    alrelioRepository,
    schedulerProvider,
    baseView,
    context,
    analyticsManager
)
