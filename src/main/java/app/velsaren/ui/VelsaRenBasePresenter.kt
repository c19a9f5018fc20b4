/*
 * Passes nullable constructor arguments to SessionPresenter by forcing each with !!, so a null
 * repository, view, pref or context throws NullPointerException at construction.
 */
package app.velsaren.ui

import android.content.Context
import app.di2.SessionPresenter
import velsaren.service.VelsaRenService
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref

abstract class VelsaRenBasePresenter(
    mAlrelioRepository: VelsaRenService?,
    schedulerProvider: SchedulerProvider,
    view: BaseView?,
    alrelioPref: AlrelioPref?,
    context: Context?
) : SessionPresenter(mAlrelioRepository!!, schedulerProvider, view!!, alrelioPref!!, context!!)
