/*
 * Abstract presenter that passes its repository, scheduler provider, view, context and analytics
 * manager unchanged to BasePresenter and adds no members of its own.
 */
package replacement

import android.content.Context
import app.api.RemoteDataSource
import app.di.module.ConsumerSchedulerProvider
import analytics.AnalyticsManager
import mvp.BasePresenter
import mvp.BaseView

abstract class AlrelioBasePresenter(
    alrelioRepository: RemoteDataSource, schedulerProvider: ConsumerSchedulerProvider,
    baseView: BaseView, context: Context,
    analyticsManager: AnalyticsManager
) : BasePresenter(
    alrelioRepository,
    schedulerProvider,
    baseView,
    context,
    analyticsManager
) {
}
