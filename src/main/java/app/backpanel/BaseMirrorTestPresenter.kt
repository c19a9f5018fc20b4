/*
 * Abstract presenter base that takes nullable dependencies and passes them on to SessionPresenter.
 */
package app.backpanel

import android.content.Context
import app.di2.SessionPresenter
import velsaren.service.VelsaRenService
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref

/**
 * Each argument is asserted with !!, so any null throws NullPointerException during construction.
 */
abstract class BaseMirrorTestPresenter(
    alrelioRepository: VelsaRenService?,
    schedulerProvider: SchedulerProvider,
    view: BaseView?,
    pref: AlrelioPref?,
    context: Context?
) :
        SessionPresenter(alrelioRepository!!, schedulerProvider, view!!, pref!!, context!!)
