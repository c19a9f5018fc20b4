/*
 * Abstract sensor feature that adds two sensor controls to DiagnosisFeatureBase. It keeps the base
 * start(), which calls runTest(), a no-op unless overridden.
 */
package diagnosis.presenter

import android.content.Context
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

/**
 * Sensor-backed feature; setSensorEnabled starts reading the sensor and stopSensor stops it.
 */
abstract class SensorFeaturePresenter(view: DiagnosisView, bluetoothFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisFeatureBase(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context) {
    /**
     * This is abstract, with no default, so each subclass decides whether stopping also undoes
     * what setSensorEnabled set up.
     */
    abstract fun stopSensor()
    abstract fun setSensorEnabled(enabled: Boolean)
}
