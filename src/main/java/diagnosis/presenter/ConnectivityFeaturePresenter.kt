/*
 * Abstract connectivity feature: subclasses return isConnected() directly as a Boolean and run
 * checkConnectivity() as a separate step. Starting the test stays with
 * DiagnosisFeatureBase.start(), which calls runTest().
 */
package diagnosis.presenter

import android.content.Context
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

abstract class ConnectivityFeaturePresenter(view: DiagnosisView, bluetoothFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisFeatureBase(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context) {
    abstract fun isConnected(): Boolean
    abstract fun checkConnectivity()
}
