/*
 * Base presenter that obtains a server session for the device and handles API callbacks for a
 * BaseView. startSession requests a session id through the repository, adding a signature header
 * when an app name is configured, and routes the outcome through ApiCaller callbacks. A Session
 * payload is stored in preferences by saveSession, while errors, failures, expiry or any other
 * payload go to handleSessionError, which blanks the stored session id and shows a toast.
 * Subscriptions gathered in compositeDisposable are cleared when the session expires, and an auth
 * expiry starts a new session.
 */
package diagnosis.ui

import android.content.Context
import android.text.TextUtils
import app.network.NetworkCalls as ApiCaller
import app.diagnosis.DiagnosisApiService
import app.diagnosis.SdkApiCallbacks
import com.alrelio.kaspersky.welratia.R
import logging.Logger
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.common.getAppSignature
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.data.models.Session

abstract class SessionPresenter(
    alrelioRepository: DiagnosisApiService,
    schedulerProvider: SchedulerProvider,
    protected val view: BaseView,
    val pref: AlrelioPref,
    protected val context: Context
) : SdkApiCallbacks {
    protected var repository: DiagnosisApiService
        private set
    protected var schedulerProvider: SchedulerProvider
        private set
    /**
     * Subscriptions handed over by deleteSubscriberOnComplete collect here until
     * clearSubscriptions disposes them.
     */
    protected val compositeDisposable: CompositeDisposable = CompositeDisposable()

    init {
        repository = alrelioRepository
        this.schedulerProvider = schedulerProvider
    }

    fun startSession() {
        val uniqueDeviceId: String = ReadDeviceUtils.getAndroidID(context)
        val headerMap = HashMap<String, Any?>()
        // The signature header is sent only when an app name is configured; otherwise the map
        // stays empty.
        if (pref?.restClientAppName != null) {
            headerMap["deviceSignature"] = getAppSignature(pref.restClientAppName)
        }

        if (TextUtils.isEmpty(pref?.getString("deviceToken", ""))) {
            val deviceTokeninfo: MutableMap<String?, Any?> = HashMap()
            deviceTokeninfo["softwareVersionNumber"] = pref?.getString("AppVersionCode") ?: "1.3.9"
            deviceTokeninfo["deviceSerialNumber"] = uniqueDeviceId
            deviceTokeninfo["deviceUniqueId"] = uniqueDeviceId
            deviceTokeninfo["deviceType"] = "android"
        }

        val observable = repository.getSessionId(headerMap)
        ApiCaller.makeCall("getSessionIdForDevice", observable, schedulerProvider,
            object : ApiCaller.DefaultApiCallbacks() {

                override fun onError(callTag: String?, e: Throwable?, cancelledMap: HashMap<String, Any>?) {
                    super.onError(callTag, e, cancelledMap)
                    handleSessionError()
                }

                override fun onFailure(callTag: String?, response: AlrelioResponse<*>?, cancelledMap: HashMap<String, Any>?) {
                    super.onFailure(callTag, response, cancelledMap)
                    handleSessionError()
                }

                override fun onSessionExpired() {
                    super.onSessionExpired()
                    handleSessionError()
                }

                override fun onSuccess(callTag: String?, response: AlrelioResponse<*>?, cancelledMap: HashMap<String, Any>?) {
                    // A success with null data or a payload that is not a Session is still treated
                    // as a session error.
                    if (response?.data != null && response.data is Session) {
                        saveSession(response.data as Session)
                    } else {
                        handleSessionError()
                    }
                }
            }
        )
    }

    /**
     * A null id or partner name is stored as an empty string, so both keys are always overwritten.
     */
    open fun saveSession(session: Session) {
        Logger.log("Response: " + session.sessionID)
        Logger.log("Response: " + session.partnerName)

        if (pref != null) pref.putString("sessionID", session.sessionID ?: "")
        if (pref != null) pref.putString("partnerName", session.partnerName ?: "")
    }

    open fun handleSessionError() {
        if (pref != null) pref?.putString("sessionID", "")

        view.showToastMessage(context.getString(R.string.serv_something_went_wrong), true)
        Logger.log("Session Error!")
    }

    /**
     * Generic call error: logs under the call tag, hides progress and shows the generic error
     * toast.
     */
    override fun onError(callTag: String, e: Throwable, cancelledMap: HashMap<String, Any>?) {
        Logger.logWithTag(
            callTag,
            "onNext: Failed -- $callTag : ${e.message}"
        )
        view.hideProgress()
        view.showToastMessage(context.getString(R.string.serv_something_went_wrong), true)
    }

    /**
     * Requests a fresh session, whose result arrives through startSession's callbacks.
     */
    override fun onAuthExpired() {
        startSession()
    }

    override fun onSessionExpired() {
        if (view != null) {
            view.hideProgress()
            // Disposes every subscription gathered so far before the view is told the token
            // expired.
            clearSubscriptions()
            view.accessTokenExpired()
        }
    }

    /**
     * Despite the name, a finished subscriber is added to the composite, not removed.
     */
    override fun deleteSubscriberOnComplete(tag: String?, subscriber: Disposable?) {
        if (subscriber != null) {
            compositeDisposable.add(subscriber)
        }
    }

    fun clearSubscriptions() {
        // clear disposes the collected subscriptions but leaves the composite open for new ones,
        // unlike dispose.
        compositeDisposable.clear()
    }

    /**
     * Uses the server message when it is present and non-empty, so msg "Invalid code" is returned
     * as is, while a null response or an empty msg falls back to the generic string.
     */
    open fun getErrorMessage(alrelioResponse: AlrelioResponse<*>?): String {
        return if (alrelioResponse != null && !TextUtils.isEmpty(alrelioResponse.msg)) {
            alrelioResponse.msg
        } else {
            context.getString(R.string.serv_something_went_wrong)
        }
    }
}
