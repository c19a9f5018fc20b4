/*
 * Abstract presenter base that accepts a nullable view, preferences and context, then forces each
 * non-null with !! before handing them to SessionPresenter. A null argument therefore throws at
 * construction.
 */
package app.velsaren

import android.content.Context
import app.di2.SessionPresenter
import velsaren.service.VelsaRenService
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref

abstract class BaseVelsaRenPresenter(
    mAlrelioRepository: VelsaRenService,
    schedulerProvider: SchedulerProvider, view: BaseView?, pref: AlrelioPref?,
    context: Context?
) : SessionPresenter(mAlrelioRepository, schedulerProvider, view!!, pref!!, context!!)
