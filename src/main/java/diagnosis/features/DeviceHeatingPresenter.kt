/*
 * Decides whether the device is overheating and records the verdict on the feature: status 2 with
 * the view state set to false when it is, and status 1 with true when it is not. On Android 10 and
 * later the system thermal status is checked first. On earlier versions, or when that status is
 * not severe, the battery health text is compared with a string resource. Every outcome stores the
 * battery temperature in a BatteryEvent and, as text, in the feature's extras.
 */
package diagnosis.features

import android.content.Context
import android.os.Build
import android.os.PowerManager
import app.diagnosis.tests.StringIds
import diagnosis.hardware.BatteryInfoReader
import diagnosis.presenter.DiagnosisFeatureBase
import diagnosis.presenter.DiagnosisView
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BatteryEvent

class DeviceHeatingPresenter(private val view: DiagnosisView, private val deviceHeating: DiagnosisFeature, private val context: Context, private val diagnosisFeatureParameter: DiagnosisFeatureParameter, private val alrelioPref: AlrelioPref) : DiagnosisFeatureBase(view, deviceHeating, diagnosisFeatureParameter, alrelioPref, context) {
    override fun runTest() {
        val battery = BatteryInfoReader(context).read()
        val event =  BatteryEvent()

        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This is null when the power service is unavailable, which skips this check and falls
            // through to the battery-health test.
            val thermalLevel = powerManager?.currentThermalStatus
            // Critical, emergency and shutdown thermal states count as overheating
            if ((thermalLevel != null && (thermalLevel == PowerManager.THERMAL_STATUS_CRITICAL ||
                            thermalLevel == PowerManager.THERMAL_STATUS_EMERGENCY))
                    || (thermalLevel != null && thermalLevel == PowerManager.THERMAL_STATUS_SHUTDOWN)) {
                deviceHeating.status = 2
                event.temperature = battery.temprature
                event.status =  deviceHeating.status
                deviceHeating.extras = event.temperature.toString()
                deviceHeating.event = event
                view.setFeatureState(36, false)
                // Returning here keeps the battery-health branch below from overwriting the
                // overheating verdict.
                return
            }
        }

        // The device counts as overheating only when the health text exactly equals the
        // heatingHealthStatus string; any other health value gives status 1.
        if(battery.health== context.getString(StringIds.heatingHealthStatus)){
            deviceHeating.status = 2
            event.temperature = battery.temprature
            event.status =  deviceHeating.status
            deviceHeating.extras = event.temperature.toString()
            deviceHeating.event = event
            view.setFeatureState(36, false)
        }else {
            deviceHeating.status = 1
            event.temperature = battery.temprature
            event.status =  deviceHeating.status
            deviceHeating.extras = event.temperature.toString()
            deviceHeating.event = event
            view.setFeatureState(36, true)
        }
    }


}
