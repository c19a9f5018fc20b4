/*
 * Abstract layer that only forwards the repository, scheduler provider, view, context and
 * analytics manager to BasePresenter and adds no members of its own.
 */
package app.product

import android.content.Context

import analytics.AnalyticsManager

import app.api.RemoteDataSource

import mvp.BasePresenter
import mvp.BaseView

import app.di.module.ConsumerSchedulerProvider

abstract class BaseActivationPresenter(
    alrelioRepository: RemoteDataSource,
    schedulerProvider: ConsumerSchedulerProvider,
    baseView: BaseView,
    context: Context,
    analyticsManager: AnalyticsManager
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager)
