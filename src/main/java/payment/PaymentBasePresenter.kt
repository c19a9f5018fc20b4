package payment

import android.content.Context
import app.analytics.AnalyticsManager
import app.api.RemoteDataSource
import app.base.BasePresenter
import app.base.BaseView2
import app.scheduler.SchedulerProvider2

/**
 * Shared base for payment presenters; it only forwards its constructor arguments to BasePresenter.
 */
abstract class PaymentBasePresenter(alrelioRepository: RemoteDataSource, schedulerProvider: SchedulerProvider2, baseView: BaseView2, context: Context, analyticsManager: AnalyticsManager) :
        BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager)
