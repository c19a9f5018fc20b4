/*
 * Abstract tone feature whose two methods both take an isSim1 flag. Each call carries that flag
 * alongside its Int response or its logActivity flag, and the rest comes from
 * DiagnosisFeatureBase.
 */
package diagnosis.presenter

import android.content.Context
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

abstract class ToneFeaturePresenter(view: DiagnosisView, bluetoothFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisFeatureBase(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context) {
    abstract fun playTone(response: Int, isSim1: Boolean)
    abstract fun setToneOptions(logActivity: Boolean, isSim1: Boolean)
}
