/*
 * Abstract info feature that pairs the bottom-sheet calls (getBottomSheetInfo and a display
 * method) with an Int level setter. All its arguments go to DiagnosisFeatureBase, so start() runs
 * runTest() unless overridden.
 */
package diagnosis.presenter

import android.content.Context
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

abstract class InfoFeaturePresenter(view: DiagnosisView, bluetoothFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisFeatureBase(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context) {
    abstract fun getBottomSheetInfo(): BottomSheetInfo
    abstract fun showInfo()
    abstract fun setInfoLevel(infoLevel: Int)
}
