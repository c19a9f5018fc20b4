/*
 * Abstract Bluetooth feature whose subclasses must add enabling, scanning and connecting. Its
 * arguments go to DiagnosisFeatureBase, so start() still runs runTest() unless a subclass
 * overrides it.
 */
package diagnosis.presenter

import android.content.Context
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

/**
 * The view may be null here, as the DiagnosisFeatureBase constructor allows.
 */
abstract class BluetoothFeaturePresenter(view: DiagnosisView?, bluetoothFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisFeatureBase(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context) {
    abstract fun setBluetoothEnabled(enabled: Boolean)
    abstract fun connectDevice()
    abstract fun scanDevices()
}
