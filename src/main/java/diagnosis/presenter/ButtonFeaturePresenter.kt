/*
 * Abstract button feature whose subclasses handle a press and a reset. Meanwhile start(),
 * inherited from DiagnosisFeatureBase, only calls runTest(), which does nothing unless overridden.
 */
package diagnosis.presenter

import android.content.Context
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

abstract class ButtonFeaturePresenter(view: DiagnosisView, bluetoothFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisFeatureBase(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context) {
    abstract fun onButtonPressed()
    abstract fun resetButton()
}
