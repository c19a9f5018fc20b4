/*
 * Abstract speech feature: a subclass receives an Android TextToSpeech through bindTextToSpeech(),
 * speaks the diagnosis and takes an Int speech rate. Start-up behaviour stays with
 * DiagnosisFeatureBase.
 */
package diagnosis.presenter

import android.content.Context
import android.speech.tts.TextToSpeech
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

abstract class TextToSpeechFeaturePresenter(view: DiagnosisView, bluetoothFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisFeatureBase(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context) {
    abstract fun bindTextToSpeech(textToSpeech: TextToSpeech)
    abstract fun speakDiagnosis()
    abstract fun setSpeechRate(speechRate: Int)
}
