/*
 * Wraps one network request so that an expired authorization is handled before the result reaches
 * the real listener. retryRequest starts the request with this object as its callback. On
 * onAuthExpired it fetches a new session, and a successful session response stores the session ID
 * and partner name in prefs and then reruns the request. retryCount allows one such refresh per
 * instance. Every error and failure is forwarded to listener under requestCallTag, whatever tag
 * produced it.
 */
package app.velsaren.ui

import android.content.Context
import android.text.TextUtils
import app.network.NetworkCalls
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import alrelio.base.sdk.common.getAppSignature
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.data.models.Session
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import alrelio.consumer.mirrortestsdk.webservice.ApiCallbacks

internal class SessionCallbacks(
    private val context: Context,
    private val requestCallTag: String,
    private val request: Flowable<*>?,
    private val pref: AlrelioPref?,
    private val listener: ApiCallbacks?,
    private val params: HashMap<String, Any>? = null
) : ApiCallbacks {
    /**
     * Never reset, so a second auth expiry on the same instance ends in an error instead of
     * another refresh.
     */
    private var retryCount = 0
    /**
     * Both are null when Alrelio has no instance or component; retryRequest then reports an error
     * rather than calling out.
     */
    private val repository = Alrelio.instance?.component?.remoteDataSource
    private val scheduler = Alrelio.instance?.component?.schedulerProvider

    private fun fetchSessionId() {
        val deviceId = ReadDeviceUtils.getAndroidID(context)

        val params = HashMap<String, Any?>()

        // The session request carries only deviceSignature, and only when restClientAppName is
        // set; otherwise the map is empty.
        pref?.restClientAppName?.let { params["deviceSignature"] = getAppSignature(it) }
        if (TextUtils.isEmpty(pref?.getString("deviceToken", ""))) {
            val user: MutableMap<String, Any> = HashMap()
            user["softwareVersionNumber"] = "1.0.0"
            user["deviceSerialNumber"] = deviceId
            user["deviceUniqueId"] = deviceId
            user["deviceType"] = "android"
        }
        // Passing this makes the session response come back to onSuccess or onFailure under the
        // "getSessionIdForDevice" tag.
        NetworkCalls.makeCall(
            "getSessionIdForDevice",
            repository?.createSession(params),
            scheduler,
            this
        )
    }

    fun retryRequest() {

        if (scheduler == null || repository == null) {
            onError(requestCallTag, null, params)
        } else {
            NetworkCalls.makeCallWithParams(requestCallTag, request, scheduler, this, params)
        }
    }

    /**
     * Unlike auth expiry, a session expiry gets no refresh and goes straight to the error path.
     */
    override fun onSessionExpired() {
        onError("getSessionIdForDevice", null, params)
    }

    override fun onSuccess(
        callTag: String?,
        response: AlrelioResponse<*>?,
        params: HashMap<String, Any>?
    ) {
        if (callTag == "getSessionIdForDevice") {
            val o = response?.data

            // The is-check also rejects null. Null fields are stored as empty strings before the
            // original request is rerun.
            if (o != null && o is Session) {
                pref?.putString("sessionID", o.sessionID ?: "")
                pref?.putString("partnerName", o.partnerName ?: "")
                retryRequest()
            } else {
                onError(callTag, null, params)
            }
        } else if (callTag == requestCallTag) {
            listener?.onSuccess(callTag, response, params)
        }
    }

    override fun onAuthExpired() {
        // The first expiry makes retryCount 1 and fetches a session; the next one fails the check
        // and reports an error.
        if (retryCount < 1) {
            retryCount++
            fetchSessionId()
        } else {
            onError("getSessionIdForDevice", null, params)
        }
    }

    override fun onError(callTag: String?, e: Throwable?, params: HashMap<String, Any>?) {
        // The incoming tag is dropped, so listener never sees "getSessionIdForDevice".
        listener?.onError(requestCallTag, e, params)
    }

    override fun deleteSubscriberOnComplete(callTag: String?, subscriber: Disposable?) {
    }

    override fun onFailure(callTag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        if (callTag == "getSessionIdForDevice") {
            // The session failure reaches listener under the request's tag with a null response.
            listener?.onFailure(requestCallTag, null, params)
        } else if (callTag == requestCallTag) {
            listener?.onFailure(requestCallTag, response, params)
        }
    }

    companion object
}
