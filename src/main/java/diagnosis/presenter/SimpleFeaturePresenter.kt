/*
 * Abstract feature that declares nothing new. A concrete subclass has no abstract member to
 * implement and gets isSupported(), runTest() and start() from DiagnosisFeatureBase.
 */
package diagnosis.presenter

import android.content.Context
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

abstract class SimpleFeaturePresenter(view: DiagnosisView, bluetoothFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisFeatureBase(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context)
