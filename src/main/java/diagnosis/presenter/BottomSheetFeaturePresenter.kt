/*
 * Abstract feature whose subclasses must supply a BottomSheetInfo and display it. Construction
 * goes straight to DiagnosisFeatureBase, so isSupported() and start() keep their base behaviour
 * unless overridden.
 */
package diagnosis.presenter

import android.content.Context
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

abstract class BottomSheetFeaturePresenter(view: DiagnosisView, bluetoothFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisFeatureBase(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context) {
    /**
     * The returned info has the type DiagnosisView.showBottomSheet takes alongside a feature
     * index.
     */
    abstract fun getBottomSheetInfo(): BottomSheetInfo
    abstract fun showBottomSheet()
}
