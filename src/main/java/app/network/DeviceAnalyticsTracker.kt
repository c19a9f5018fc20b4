/*
 * Reports usage events to a backend and to the SDK's Firebase Analytics instance, and registers
 * the device first when no device token is stored. trackEvent builds the usage payload. With a
 * stored token it posts that payload and logs the Firebase event. Otherwise it posts the
 * fake-phone device details; their successful result feeds a device-token request, and that
 * request's success stores the token and then posts the held payload. The payload travels through
 * both calls inside the extra map under the analyticsExtra key, and onSuccess dispatches each step
 * by task id. Errors and failures are only logged, so a failed step ends the chain without sending
 * the payload.
 */
package app.network

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import velsaren.service.VelsaRenService
import logging.Logger.logInfo
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.fakephonedetection.FakePhoneHelper
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.deviceName
import alrelio.base.sdk.util.getSDKFirebaseAnalytics
import alrelio.base.sdk.util.installedDate
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.data.models.DeviceAtlasData
import alrelio.consumer.mirrortestsdk.data.models.DeviceToken
import alrelio.consumer.mirrortestsdk.webservice.ApiCallbacks
import io.reactivex.rxjava3.disposables.Disposable

/**
 * All four dependencies are nullable. A null prefs makes every stored value read as missing, so
 * trackEvent always takes the registration path and a received token cannot be kept.
 */
class DeviceAnalyticsTracker(private val context: Context?,
                             private val api : VelsaRenService?,
                             private val schedulers : SchedulerProvider?,
                             private val prefs : AlrelioPref?
) : ApiCallbacks {

    /**
     * Called only from onSuccess after the fake-phone call. It forwards the same hashMap as extra,
     * so the payload under analyticsExtra reaches the getDeviceToken result. deviceModelId is null
     * when the returned data or its ids are null.
     */
    private fun requestDeviceToken(data : DeviceAtlasData?, hashMap: HashMap<String, Any>?) {
        val requestBody = HashMap<String, Any?>()
        requestBody["serialNumber"] = ReadDeviceUtils.getSerialAndDoNotAskPermission(context,prefs)
        requestBody["productUniqueId"] = prefs?.getProductUniqueID(ReadDeviceUtils.getAndroidID(context))
        requestBody["alternateUniqueId"] = ReadDeviceUtils.getAndroidID(context)
        requestBody["brand"] = ReadDeviceUtils.getDeviceBrand()
        requestBody["model"] = ReadDeviceUtils.getDeviceModel()
        requestBody["deviceName"] = deviceName(context)
        requestBody["deviceModelId"] = data?.ids?.model
        requestBody["dateInstalled"] = installedDate(context)
        requestBody["consumerId"] = ""
        NetworkCalls.makeCallWithParams("getDeviceToken", api?.getDeviceToken(requestBody)
            ,schedulers,this,hashMap)
    }

    /**
     * A non-empty token is stored before the held payload is sent, so sendUsageData reads the new
     * token. A null or empty token leaves any earlier stored value in place, and the payload is
     * still sent.
     */
    private fun handleDeviceToken(token : DeviceToken?,hashMap: HashMap<String, Any>?) {
        token?.deviceToken?.let {
            if (token.deviceToken != null && it.isNotEmpty())
                prefs?.putString("deviceToken", token.deviceToken)
        }

        // The cast expects analyticsExtra to hold the map put there by sendFakePhoneData; a null
        // extra or a missing key sends nothing.
        hashMap?.get("analyticsExtra")?.let { ex ->
            sendUsageData(ex as HashMap<String, Any?>)
        }
    }

    private fun sendUsageData(extra : HashMap<String, Any?>) {
        // An empty map is not posted. The token is added in place, so the caller's map also gains
        // deviceToken, set to an empty string when none is stored.
        if (extra.size < 1) return
        extra["deviceToken"] = prefs?.getString("deviceToken") ?: ""

        NetworkCalls.makeCall("logUsageData",
            api?.fetchRawResponse(extra), schedulers, this)
    }

    /**
     * Every extra value is sent as its string form, so a null value becomes the text null. A null
     * or empty name, or a null context, logs nothing.
     */
    private fun logFirebaseEvent(name: String?, extra : HashMap<String, Any?>?) {
        if (name != null && name.isNotEmpty() && context != null) {
            val parameter = Bundle()
            extra?.forEach { (key, value) ->
                parameter.putString(key, value.toString())
            }
            getSDKFirebaseAnalytics(context)?.logEvent(name, parameter)
        }
    }

    /**
     * Sets the analytics user properties (each value as its string form, a null value clears that
     * property); an empty map sets nothing.
     */
    fun setUserProperties(properties: HashMap<String, Any?>) {
        if (context == null) return
        val analytics = getSDKFirebaseAnalytics(context) ?: return
        properties.forEach { (key, value) ->
            analytics.setUserProperty(key, value?.toString())
        }
    }

    /**
     * Builds one usage record: sessionID and partnerName come from prefs (empty string when
     * missing), plus a single usageArray entry. That entry holds the current time in milliseconds,
     * the event name as payload, the priority as type, and reference_id copied from mirror_test_id
     * when the caller's extra has that key.
     */
    fun trackEvent(eventName: AnalyticsEvent, extra : HashMap<String, Any?>?) {

        val extraObject = HashMap<String, Any?>().apply {
            this["sessionID"] = prefs?.getString("sessionID") ?: ""
            this["partnerName"] = prefs?.getString("partnerName") ?: ""
            this["deviceType"] = "android"
            this["usageArray"] = ArrayList<HashMap<String, Any?>>().also {
                it.add(HashMap<String, Any?>().apply {
                    this["time_stamp"] = System.currentTimeMillis()
                    this["payload"] = eventName.eventName
                    this["type"] = eventName.priority
                    extra?.let {
                        if (it.containsKey("mirror_test_id")){
                            this["reference_id"] = it["mirror_test_id"]
                        }
                    }
                })
            }
        }

        // Only this branch logs a Firebase event; on the registration path no Firebase event is
        // logged, either now or after the token arrives.
        if (!TextUtils.isEmpty(prefs?.getString("deviceToken")))
        {
            sendUsageData(extraObject)
            // Runs after sendUsageData, so the copied keys include deviceToken. The caller's extra
            // is changed in place: any key it shares with the payload is overwritten, and
            // usageArray reaches Firebase as the list's string form.
            extra?.putAll(extraObject)
            logFirebaseEvent(eventName.eventName,extra)
        }

       else{
            // No device token yet: register the device first, the usage data is sent once the token arrives
            sendFakePhoneData(extraObject)
        }
    }

    /**
     * Wraps the payload under analyticsExtra so it rides along as the call's extra. The device
     * details are keyed by the product id derived from the Android ID.
     */
    fun sendFakePhoneData(hashMap : HashMap<String, Any?>) {
        val map = HashMap<String, Any>()
        map["analyticsExtra"] = hashMap
        val compactAppControl = FakePhoneHelper().getDeviceDetails(context,prefs?.getProductUniqueID(ReadDeviceUtils.getAndroidID(context)))

        NetworkCalls.makeCallWithParams("fakePhoneDeviceData", api?.getFormFactorCharacteristics(compactAppControl),
            schedulers, this, map)
    }

    /**
     * Errors for every task are only logged, and the payload held in extra is dropped. The next
     * trackEvent without a token starts registration again.
     */
    override fun onError(taskId: String?, ex: Throwable?, extra: HashMap<String, Any>?) {
        logInfo("onError " + ex?.localizedMessage)
        when(taskId){
            "fakePhoneDeviceData", "getDeviceToken" -> {
                logInfo("onError")
            }
            else -> {

            }
        }
    }

    override fun onFailure(taskId: String?, response: AlrelioResponse<*>?, extra: HashMap<String, Any>?) {
        logInfo("onFailure " + response?.msg)

        when(taskId){
            "fakePhoneDeviceData", "getDeviceToken" -> {

                val reasons = response?.msg
                logInfo("$reasons")
            }
            else -> {

            }
        }
    }

    /**
     * A null response is handled as a failure. Each successful step of the registration chain
     * starts the next, while results of logUsageData or unknown task ids are only logged.
     */
    override fun onSuccess(taskId: String?, response: AlrelioResponse<*>?, extra: HashMap<String, Any>?) {
        logInfo("onSuccess " + response?.msg)

        when(response) {
            null -> onFailure(taskId,response,extra)
            else -> {
                when (taskId) {
                    "fakePhoneDeviceData" -> {
                        // The cast expects the fake-phone response data to be DeviceAtlasData or
                        // null; any other type throws ClassCastException.
                        requestDeviceToken(response.data as DeviceAtlasData?,extra)
                        logInfo(response.msg)
                    }
                    "getDeviceToken" -> {
                        val deviceToken = response.data as DeviceToken?
                        handleDeviceToken(deviceToken,extra)
                        logInfo(response.msg)
                    }
                    else -> {

                    }
                }
            }
        }

    }

    /**
     * Auth expiry, session expiry and subscriber completion are all ignored by this tracker.
     */
    override fun onAuthExpired() {

    }

    override fun onSessionExpired() {

    }

    override fun deleteSubscriberOnComplete(taskId: String?, subscriber: Disposable) {

    }
}
