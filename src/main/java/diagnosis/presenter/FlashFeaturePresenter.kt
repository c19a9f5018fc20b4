/*
 * Abstract flash feature whose subclasses toggle the flash and take an Int level. Otherwise it
 * keeps the DiagnosisFeatureBase defaults, where isSupported() returns true and runTest() does
 * nothing.
 */
package diagnosis.presenter

import android.content.Context
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

abstract class FlashFeaturePresenter(view: DiagnosisView, flashFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisFeatureBase(view, flashFeature, diagnosisFeatureParameter, alrelioPref, context) {
    abstract fun toggleFlash()
    abstract fun setFlashLevel(flashLevel: Int)
}
