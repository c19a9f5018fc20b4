/*
 * Adds nothing to BasePresenter. It fixes the four-argument constructor that presenters such as
 * ClaimPlansPresenter extend, and passes every argument straight through.
 */
package app.insurance

import android.content.Context
import app.api.RemoteDataSource
import mvp.BasePresenter
import mvp.BaseView
import app.di.module.ConsumerSchedulerProvider

abstract class BaseAlrelioPresenter(alrelioRepository: RemoteDataSource, schedulerProvider: ConsumerSchedulerProvider, baseView: BaseView, context: Context) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
