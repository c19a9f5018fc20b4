/*
 * Abstract microphone feature: subclasses test the mic through testMic() and switch it with
 * setMicEnabled(). DiagnosisFeatureBase still makes isSupported() return true and start() call
 * runTest().
 */
package diagnosis.presenter

import android.content.Context
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

abstract class MicFeaturePresenter(view: DiagnosisView, bluetoothFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisFeatureBase(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context) {
    abstract fun testMic()
    abstract fun setMicEnabled(enabled: Boolean)
}
