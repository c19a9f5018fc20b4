package diagnosis.presenter

import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData

/**
 * Contract for the screen that lists the device's past diagnoses (DiagnosisHistoryPresenter).
 */
interface DiagnosisHistoryView : BaseView {
    /**
     * The runs found, whether there were any, and the message to show when there are none.
     */
    fun showDiagnosisHistory(history: List<DiagnosisData>?, hasData: Boolean, message: String?)
}
