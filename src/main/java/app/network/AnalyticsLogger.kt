/*
 * Builds the payload for one analytics event and sends it to one of two sinks. The caller's map,
 * or a fresh one, first gets a timestamp and an optional reference id. For external clients, the
 * enum and map then go straight to the analytics helper's trackEvent. For everyone else, device,
 * OS and app fields are added, and the event name goes to the completion callback's
 * sendAnalyticsEvent together with the current request code. Both sinks are reached through
 * Alrelio.instance, so nothing is sent while it is null.
 */
package app.network

import android.os.Build
import alrelio.base.sdk.common.isExternalClient
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.tryIgnore
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio

/**
 * Sends an SDK analytics event to the host app, or through the analytics helper for external
 * clients.
 */
object AnalyticsLogger {
/**
 * Every argument except the event may be null. A null data map is replaced by a new one, while a
 * non-null map is changed in place and keeps the added keys after the call returns.
 */
@JvmStatic
fun logEvent(
    readDeviceUtils: ReadDeviceUtils?,
    alrelioPref: AlrelioPref?,
    eventNameMap: AnalyticsEvent,
    analyticsData: HashMap<String, Any?>?,
    parameters: VelsaRenParameters?
) {
    // An empty wire name makes the whole call do nothing, so no timestamp is added to the caller's
    // map.
    if (eventNameMap.eventName.isNotEmpty()) {
        val analyticsEvents = analyticsData ?: HashMap()
        analyticsEvents["time_stamp"] = System.currentTimeMillis()
        // ReferenceID is added only when flowReferenceID is both non-null and non-empty.
        parameters?.flowReferenceID?.let {
            if (it.isNotEmpty()) analyticsEvents["ReferenceID"] = parameters.flowReferenceID
        }
        // A null parameters object or unique key is passed to isExternalClient as an empty string.
        // On the external branch the map carries only time_stamp and, if present, ReferenceID.
        if (isExternalClient(parameters?.uniqueIdentifier?.uniqueKey.orEmpty()))
            Alrelio.instance?.analyticsHelper?.trackEvent(eventNameMap, analyticsEvents)
        else {
            // A null readDeviceUtils stores null under android_id and manufacturer, while brand,
            // device and model come from static lookups.
            tryIgnore {
                analyticsEvents["android_id"] = readDeviceUtils?.androidID()
                analyticsEvents["brand"] = ReadDeviceUtils.getDeviceBrand()
                analyticsEvents["device"] = ReadDeviceUtils.getDevice()
                analyticsEvents["manufacturer"] = readDeviceUtils?.deviceManufacturer
                analyticsEvents["model"] = ReadDeviceUtils.getDeviceModel()
            }
            // SDK_INT is converted to a string, so both OS fields are strings; for example API
            // level 33 is stored as "33".
            analyticsEvents["sdk_version"] = Build.VERSION.SDK_INT.toString()
            analyticsEvents["os_version"] = Build.VERSION.RELEASE
            // App fields are added only when alrelioPref is present.
            alrelioPref?.let {
                analyticsEvents["source"] = "android"
                analyticsEvents["app_name"] = it.restClientAppName
                analyticsEvents["app_version_code"] = it.getString("AppVersionCode")
                analyticsEvents["mirror_sdk_version"] = "1.3.9"
                analyticsEvents["tdd_sdk_version"] = "1.3.9"
                analyticsEvents["diagnosis_sdk_version"] = it.getString("DiagVersionCode")
            }
            // The cast only changes the static map type, so null values such as a null android_id
            // still reach the callback. The request code falls back to 0 when there is no
            // instance.
            @Suppress("UNCHECKED_CAST")
            Alrelio.instance?.onCompletionCallback?.sendAnalyticsEvent(eventNameMap.eventName, analyticsEvents as HashMap<String, Any>, Alrelio.instance?.requestCode ?: 0)
        }
    }
}
}
