package app.injection

import android.content.Context
import app.api.RemoteDataSource
import analytics.AnalyticsManager
import mvp.BasePresenter
import mvp.BaseView
import app.di.module.ConsumerSchedulerProvider

/**
 * Reimbursement-side base; like the alrelio base it forwards all five dependencies to
 * BasePresenter unchanged.
 */
abstract class ReimbursementBasePresenter(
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
