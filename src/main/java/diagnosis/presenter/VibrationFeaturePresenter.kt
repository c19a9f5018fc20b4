/*
 * Abstract vibration feature: subclasses start and stop vibration. Anything they do not override,
 * such as isSupported() returning true or start() calling runTest(), comes from
 * DiagnosisFeatureBase.
 */
package diagnosis.presenter

import android.content.Context
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

abstract class VibrationFeaturePresenter(view: DiagnosisView, bluetoothFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisFeatureBase(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context) {
    abstract fun startVibration()
    abstract fun stopVibration()
}
