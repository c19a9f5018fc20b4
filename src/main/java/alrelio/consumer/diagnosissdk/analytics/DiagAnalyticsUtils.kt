package alrelio.consumer.diagnosissdk.analytics

import android.text.TextUtils

import java.util.HashMap

import alrelio.base.sdk.util.Optional
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio

fun createActionEvent(eventName: String, label: String,
                      screenName: String, flow: String?) {
    createActionEvent(eventName, label, screenName, flow, 0)
}

/**
 * The label becomes "screen - label", or just the label when screenName is empty. The event is
 * dropped silently if the Alrelio instance or its callback is null.
 */
fun createActionEvent(eventName: String, label: String,
                      screenName: String, flow: String?, noOfTest: Int) {
    val map = HashMap<String, Any>()
    var eventLabel = TextUtils.isEmpty(screenName)
    map["name"] = "${if (eventLabel) "" else "$screenName - "}$label"
    map["origin"] = Optional.orElse(screenName, "").get()
    // Only a positive count is sent; 0, the default from the four-argument overload, leaves the
    // key out.
    if (noOfTest > 0) {
        map["no_of_tests"] = noOfTest
    }
    // Request code 0 is used when no Alrelio instance exists.
    Alrelio.instance?.onCompletionCallback?.sendAnalyticsEvent(eventName,
            map, Alrelio.instance?.getRequestCode() ?: 0)
}

/**
 * Empty event names and null maps are ignored rather than forwarded.
 */
fun createCustomEvent(eventName: String, map: HashMap<String, Any?>?) {
    if (!TextUtils.isEmpty(eventName) && null != map) {
        // The host receives the values as they are (a value may be null).
        @Suppress("UNCHECKED_CAST")
        Alrelio.instance?.onCompletionCallback?.sendAnalyticsEvent(eventName,
                map as HashMap<String, Any>, Alrelio.instance?.getRequestCode() ?: 0)
    }
}
