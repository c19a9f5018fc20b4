/*
 * Abstract base that passes its arguments on to SessionPresenter; the view, preferences and
 * context are nullable here, but a null for any of them throws NullPointerException during
 * construction.
 */
package app.diagnosis2

import android.content.Context
import app.diagnosis.DiagnosisServiceWrapper
import diagnosis.ui.SessionPresenter
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref

abstract class BaseDiagnosisPresenter(
    alrelioRepository: DiagnosisServiceWrapper,
    schedulerProvider: SchedulerProvider,
    view: BaseView?,
    pref: AlrelioPref?,
    context: Context?
) :
    SessionPresenter(alrelioRepository, schedulerProvider, view!!, pref!!, context!!) {

}
