package alrelio.base.sdk.base

import android.os.Bundle

/**
 * Receives results and analytics events from the SDK; the instance is held by Alrelio and cleared
 * by Alrelio.clear().
 */
interface OnCompletionCallback {
    fun onComplete(
        requestCode: Int,
        eventName: String?,
        eventData: String?,
        additionalData: HashMap<String, Any>?,
        bundle: Bundle?,
        code: Int
    )

    fun sendAnalyticsEvent(eventName: String, additionalData: HashMap<String, Any>?, eventCode: Int)
    fun onAccessTokenExpired(requestCode: Int)
}
