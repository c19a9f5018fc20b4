/*
 * Base for the enrollment presenters that adds nothing of its own and forwards its data source,
 * scheduler provider, view, context and analytics manager to BasePresenter.
 */
package enrollment

import android.content.Context
import analytics.AnalyticsManager
import app.api.RemoteDataSource
import mvp.BasePresenter
import mvp.BaseView
import app.di.module.ConsumerSchedulerProvider

abstract class EnrollmentBasePresenter(alrelioDataSource: RemoteDataSource, schedulerProvider: ConsumerSchedulerProvider, baseView: BaseView, context: Context, analyticsManager: AnalyticsManager) :
    BasePresenter(alrelioDataSource, schedulerProvider, baseView, context, analyticsManager)
