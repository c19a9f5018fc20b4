package quadarex

import android.content.Context
import app.di2.SessionPresenter
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref

/**
 * Each nullable argument is forced with !!, so passing null throws NullPointerException during
 * construction.
 */
abstract class BaseServicePresenter(repository: velsaren.service.VelsaRenService?, schedulers: SchedulerProvider, view: alrelio.base.sdk.base.contract.BaseView?,
                             alrelioPref: alrelio.base.sdk.data.AlrelioPref?, context: Context?): SessionPresenter(repository!!, schedulers, view!!, alrelioPref!!, context!!) {

    /** The SDK's preferences (session id, product id, client name, saved images). */
    protected val pref: AlrelioPref?
        get() = alrelioPref

    /** The schedulers the network calls run on (io) and report on (main thread). */
    protected fun getIoScheduler(): SchedulerProvider = schedulerProvider

    /** Asks the server for a new device session; saveSession / clearSession report the outcome. */
    protected fun fetchSession() {
        requestSessionId()
    }
}
