/*
 * Base for payment presenters that adds nothing to BasePresenter and only forwards the data
 * source, scheduler provider, view, context and analytics manager.
 */
package payment

import android.content.Context
import analytics.AnalyticsManager
import app.api.RemoteDataSource
import mvp.BasePresenter
import mvp.BaseView
import app.di.module.ConsumerSchedulerProvider

abstract class PaymentBasePresenter(alrelioRepository: RemoteDataSource, schedulerProvider: ConsumerSchedulerProvider, baseView: BaseView, context: Context, analyticsManager: AnalyticsManager) :
        BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager)
