package app.insurance

import android.content.Context
import app.api.RemoteDataSource
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider2

/**
 * Shared base for presenters here; adds nothing to BasePresenter beyond fixing its constructor
 * arguments.
 */
abstract class BaseAlrelioPresenter(alrelioRepository: RemoteDataSource, schedulerProvider: SchedulerProvider2, baseView: BaseView2, context: Context) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
