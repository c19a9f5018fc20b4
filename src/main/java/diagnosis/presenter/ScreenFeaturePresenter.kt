/*
 * Abstract screen feature whose subclasses set the brightness together with an activation flag.
 * Like the Bluetooth feature, it accepts a null view, which the DiagnosisFeatureBase constructor
 * permits.
 */
package diagnosis.presenter

import android.content.Context
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

abstract class ScreenFeaturePresenter(view: DiagnosisView?, bluetoothFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisFeatureBase(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context) {
    abstract fun setScreenBrightness(isActivate: Boolean, brightness: Int)
}
