/*
 * Abstract presenter with no members. It hands SessionPresenter a DiagnosisApiService, where
 * RepositoryPresenter hands it a DiagnosisServiceWrapper, along with the other four arguments.
 */
package diagnosis.presenter

import android.content.Context
import app.diagnosis.DiagnosisApiService
import diagnosis.ui.SessionPresenter
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref

abstract class ServiceRepositoryPresenter(alrelioRepository: DiagnosisApiService, schedulerProvider: SchedulerProvider, baseView: BaseView, alrelioPref: AlrelioPref, context: Context) : SessionPresenter(alrelioRepository, schedulerProvider, baseView, alrelioPref, context) {
}
