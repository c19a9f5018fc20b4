/*
 * Runs the Wi-Fi test through the setScreenBrightness override and reports it as feature id 10. If
 * a hotspot is on, it either records an error with status 3 or shows the hotspot bottom sheet,
 * depending on enable. Otherwise the test passes when Wi-Fi is already on or can be switched on
 * (it is then switched back off), and it fills the WifiEvent with the current connection details.
 * Any exception sets status 2, and the finally block always sends the result to the view.
 */
package diagnosis.features

import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import app.diagnosis.tests.StringIds
import diagnosis.presenter.DiagnosisView
import diagnosis.presenter.ScreenFeaturePresenter
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.isHotSpotOn
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.WifiEvent

class WifiDiagnosis(private val view: DiagnosisView?, private val feature: DiagnosisFeature, private val context: Context,
                    private val parameters: DiagnosisFeatureParameter, private val prefs: AlrelioPref): ScreenFeaturePresenter(view, feature, parameters, prefs, context) {
    /**
     * Reuses a WifiEvent already on the feature, so results add to it rather than replace it.
     */
    private var wifiEvent: WifiEvent =
        if (feature.event != null && feature.event is WifiEvent) {
            feature.event as WifiEvent
        } else {
            WifiEvent()
        }

    /**
     * Uses id 5 for both the sheet and its content, with a main and a secondary action.
     */
    private fun showHotspotSheet() {
        view?.showBottomSheet(
            5, BottomSheetInfo(
                5,
                context.getString(StringIds.hotspot_sheet_title),
                context.getString(StringIds.hotspot_sheet_message),
                "",
                0,
                context.getString(StringIds.hotspot_sheet_action),
                context.getString(StringIds.hotspot_sheet_secondary_action),
                ""
            )
        )
    }


    override fun isSupported(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI) && context.applicationContext.getSystemService(Context.WIFI_SERVICE) != null
    }

    /**
     * Here enable decides whether an active hotspot produces an error (false) or the hotspot sheet
     * (true). brightness is only compared with 3 and 4 when parameters.isTenor is set; in that
     * case a disabled Wi-Fi is reported as an error instead of being switched on.
     */
    override fun setScreenBrightness(enable: Boolean, brightness: Int) {
        if (isHotSpotOn(context) && !enable) {
            showError(context.getString(StringIds.serv_hotspot_was_on))
        } else if (isHotSpotOn(context) && enable) {
            showHotspotSheet()
        } else {
            // Reported as passed only where the feature status was set to 1
            var passed = false
            try {
                val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo: WifiInfo? = wm.connectionInfo

                if (wm.isWifiEnabled) {
                    passed = true
                    feature.status = 1
                } else if (parameters.isTenor && (brightness == 4 || brightness == 3)) {
                    showError(context.getString(StringIds.serv_wifi_was_off))
                } else if (wm.setWifiEnabled(true)) {
                    wm.setWifiEnabled(false)
                    passed = true
                    feature.status = 1
                }
                // Filled whichever branch ran; with no connection info, numbers become 0 and
                // strings empty.
                wifiEvent.frequency = if (wifiInfo != null) wifiInfo.frequency else 0
                wifiEvent.is5GHz = wm.is5GHzBandSupported
                wifiEvent.mACAddress = wifiInfo?.macAddress ?: ""
                wifiEvent.signalStrength = if (wifiInfo != null) wifiInfo.rssi else 0
                wifiEvent.maxWifiSpeed = if (wifiInfo != null) wifiInfo.linkSpeed else 0
                wifiEvent.sSID = wifiInfo?.ssid ?: ""
                wifiEvent.bSSID = wifiInfo?.bssid ?: ""
            } catch (e: Exception) {
                // Status 2 marks a test that threw, for example when a system call is refused.
                feature.status = 2
            } finally {
                // Runs after success and after the catch, so the view always gets a state in this
                // branch.
                wifiEvent.status = feature.status
                feature.event = wifiEvent
                view?.setFeatureState(10, passed)
            }
        }
    }

    /**
     * Marks the feature as failed with status 3, attaches the message to the event and reports id
     * 10 as not passed.
     */
    fun showError(msg: String) {
        feature.status = 3
        wifiEvent.message = msg
        feature.event = wifiEvent
        view?.setFeatureState(10, false)
    }
}
