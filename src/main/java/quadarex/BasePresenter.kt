/*
 * Passes nullable arguments on to SessionPresenter with !!, so a null argument throws
 * NullPointerException when the presenter is constructed.
 */
package quadarex

import android.content.Context
import app.di2.SessionPresenter
import alrelio.base.sdk.base.schedulers.SchedulerProvider

abstract class BasePresenter(repository: velsaren.service.VelsaRenService?, schedulers: SchedulerProvider, view: alrelio.base.sdk.base.contract.BaseView?,
                             alrelioPref: alrelio.base.sdk.data.AlrelioPref?, context: Context?): SessionPresenter(repository!!, schedulers, view!!, alrelioPref!!, context!!) {
}
