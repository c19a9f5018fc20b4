/*
 * Abstract charging feature whose subclasses monitor charging, say whether charging is on and
 * expose a ChargingEvent. Its constructor only forwards its five arguments to
 * DiagnosisFeatureBase, whose start() calls runTest().
 */
package diagnosis.presenter

import android.content.Context
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.ChargingEvent

abstract class ChargingFeaturePresenter(view: DiagnosisView, bluetoothFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisFeatureBase(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context) {
    abstract fun monitorCharging()
    abstract fun isCharging(): Boolean
    abstract fun getChargingEvent(): ChargingEvent
}
