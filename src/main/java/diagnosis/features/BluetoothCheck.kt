/*
 * Checks whether Bluetooth is switched on. On each progress callback it grades the adapter state
 * into the feature's status, copies that status onto a StatusEvent stored on the feature, and
 * reports feature 4 to the view.
 */
package diagnosis.features

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import logging.Logger
import diagnosis.presenter.DiagnosisView
import diagnosis.presenter.ProgressFeaturePresenter
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent

class BluetoothCheck constructor(
  private var view: DiagnosisView,
  private var bluetoothFeature: DiagnosisFeature,
  private var diagnosisFeatureParameter: DiagnosisFeatureParameter,
  private var alrelioPref: AlrelioPref,
  private var context: Context
  ) : ProgressFeaturePresenter(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context) {

  /**
   * The adapter is looked up once, at construction; it is null with no Bluetooth service or
   * adapter, which isSupported and setProgress both treat as missing.
   */
  private val bluetoothAdapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

  @SuppressLint("MissingPermission")
  override fun setProgress(progress: Int) {
    Logger.logWithTag("wow", "checkBluetoothStatus: ")
    // An existing event must be a StatusEvent, or this cast throws.
    val bluetoothEvent = if (bluetoothFeature.event != null) bluetoothFeature.event as StatusEvent else StatusEvent()
    val checkResult: Boolean = if (bluetoothAdapter == null) {
      bluetoothFeature.status = -1
      false
    } else if (bluetoothAdapter!!.isEnabled) {
      bluetoothFeature.status = 1
      true
    } else {
      // A disabled adapter gives status 2. With isTenor set and progress 3 or 4 it gives status 3
      // instead, yet the view still receives false.
      if(diagnosisFeatureParameter.isTenor && ( progress == 4 || progress == 3)){
        bluetoothFeature.status = 3
      }else{
        bluetoothFeature.status = 2
      }
      false
    }
    bluetoothEvent.status = bluetoothFeature.status
    bluetoothFeature.event = bluetoothEvent
    view.setFeatureState(4, checkResult)
  }

  override fun isSupported(): Boolean {
    return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH) && bluetoothAdapter != null
  }
}
