package enrollment

import android.content.Context
import app.analytics.AnalyticsManager
import app.api.RemoteDataSource
import app.base.BasePresenter
import app.base.BaseView2
import app.scheduler.SchedulerProvider2

/**
 * Shared base for enrollment presenters; it only forwards its constructor arguments to
 * BasePresenter and adds no behaviour of its own.
 */
abstract class EnrollmentBasePresenter(alrelioDataSource: RemoteDataSource, schedulerProvider: SchedulerProvider2, baseView: BaseView2, context: Context, analyticsManager: AnalyticsManager) :
    BasePresenter(alrelioDataSource, schedulerProvider, baseView, context, analyticsManager)
