/*
 * Abstract presenter with an empty body. It passes the DiagnosisServiceWrapper, scheduler, view,
 * preferences and context straight to SessionPresenter, as BaseAlrelioPresenter also does.
 */
package diagnosis.presenter

import android.content.Context
import app.diagnosis.DiagnosisServiceWrapper
import diagnosis.ui.SessionPresenter
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref

abstract class RepositoryPresenter(alrelioRepository: DiagnosisServiceWrapper, schedulerProvider: SchedulerProvider, baseView: BaseView, alrelioPref: AlrelioPref, context: Context) : SessionPresenter(alrelioRepository, schedulerProvider, baseView, alrelioPref, context) {
}
