/*
 * Abstract base for payment status presenters. It passes its repository, scheduler, view, context
 * and analytics straight to BasePresenter and adds nothing; PaymentStatusPresenter extends it.
 */
package app.injection2

import android.content.Context
import mvp.BasePresenter
import mvp.BaseView
import app.api.RemoteDataSource
import app.di.module.ConsumerSchedulerProvider
import analytics.AnalyticsManager

abstract class AbstractPaymentStatusPresenter(
    alrelioRepository: RemoteDataSource, schedulerProvider: ConsumerSchedulerProvider,
    baseView: BaseView, context: Context, analyticsManager: AnalyticsManager
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager)
