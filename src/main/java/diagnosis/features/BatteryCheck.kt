/*
 * Runs the battery diagnosis. It reads the sticky battery broadcast and, when one exists, copies
 * the reader's level, health, state, capacity and temperature into the feature's BatteryEvent. It
 * then grades the health into a feature status and reports pass or fail to the view. Status and
 * event are written back onto the shared DiagnosisFeature.
 */
package diagnosis.features

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.diagnosis.tests.StringIds
import logging.Logger
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BatteryEvent
import com.google.gson.Gson
import diagnosis.hardware.BatteryInfoReader
import diagnosis.presenter.DiagnosisFeatureBase
import diagnosis.presenter.DiagnosisView

class BatteryCheck constructor(view: DiagnosisView,
                               batteryFeature: DiagnosisFeature,
                               context: Context,
                               diagnosisFeatureParameter: DiagnosisFeatureParameter,
                               alrelioPref: AlrelioPref)
    : DiagnosisFeatureBase(view, batteryFeature, diagnosisFeatureParameter, alrelioPref, context) {

  private var view: DiagnosisView = view
  private var batteryFeature: DiagnosisFeature = batteryFeature
  private var context: Context = context
  private var diagnosisFeatureParameter: DiagnosisFeatureParameter = diagnosisFeatureParameter
  private var alrelioPref: AlrelioPref = alrelioPref

  /**
   * This value replaces the reader's voltage on every run, so the reported voltage is always this
   * fixed text.
   */
  private var voltage = "3.8 V"

  override fun runTest() {
    // A null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent and registers
    // nothing; if there is none, status and event stay unchanged.
    val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    if (batteryStatus != null) {
      val batteryReader = BatteryInfoReader(context)
      val batteryInfo = batteryReader.getBatteryInfo()
      batteryInfo.voltage = voltage
      // An existing BatteryEvent is reused in place; a missing event or one of another type is
      // replaced by a new one.
      val batteryEvent: BatteryEvent = if (batteryFeature.event != null && batteryFeature.event is BatteryEvent) {
        batteryFeature.event as BatteryEvent
      } else {
        BatteryEvent()
      }
      batteryEvent.apply {
        level = batteryInfo.level
        health = batteryInfo.health
        batteryState = batteryInfo.status
        capacity = batteryInfo.capacity ?: 0.0
        temperature = batteryInfo.temprature
      }

      when {
        // Health text is compared ignoring case. The pass string gives status 1 and the secondary
        // pass string gives status 3, and both report feature 3 as passed. Any other health gives
        // status 2 and a failure.
        batteryInfo.health.equals(context.getString(StringIds.battery_health_pass), true) -> {
          batteryFeature.status = 1
          view.setFeatureState(3, true)
        }
        batteryInfo.health.equals(context.getString(StringIds.battery_health_secondary_pass), true) -> {
          batteryFeature.status = 3
          view.setFeatureState(3, true)
        }

        else -> {
          batteryFeature.status = 2
          view.setFeatureState(3, false)
        }
      }
      Logger.log(Gson().toJson(batteryInfo))
      batteryEvent.status = batteryFeature.status
      batteryFeature.event = batteryEvent
    }
  }

}
