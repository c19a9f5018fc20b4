/*
 * Base presenter that obtains a session ID from the service, keeps it in preferences, and gives
 * subclasses the schedulers, subscriptions, context and preferences. requestSessionId sends
 * createSession; saveSession stores the session when the response holds a Session, and every other
 * outcome goes to clearSession, which blanks the stored ID and shows a generic error.
 * onAuthExpired starts that request again, while onSessionExpired disposes all subscriptions and
 * passes the expiry to the view. saveSession and clearSession are open, so subclasses can change
 * what each outcome does.
 */
package app.di2

import android.content.Context
import android.text.TextUtils
import velsaren.service.VelsaRenService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger
import app.network.NetworkCalls as ApiCaller
import app.resources.StringResources
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.common.getAppSignature
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.data.models.Session
import alrelio.consumer.mirrortestsdk.webservice.ApiCallbacks

abstract class SessionPresenter(
    alrelioRepository: VelsaRenService,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    alrelioPref: AlrelioPref,
    context: Context
) : ApiCallbacks {

    private var repository: VelsaRenService = alrelioRepository
    // The subclasses read the schedulers, the subscriptions, the context and the preferences
    // directly under these names.
    @JvmField
    protected var schedulerProvider: SchedulerProvider = schedulerProvider
    @JvmField
    protected val subscriptions = CompositeDisposable()
    private val view: BaseView? = baseView
    @JvmField
    protected val context: Context = context
    /**
     * prefs and alrelioPref hold the same object, and getAlrelioPref returns prefs.
     */
    private val prefs: AlrelioPref? = alrelioPref
    @JvmField
    protected val alrelioPref: AlrelioPref? = alrelioPref

    fun requestSessionId() {
        var softwareVersionCode: String

        val deviceIdWithServiceApp = ReadDeviceUtils.getAndroidID(context)

        val map = HashMap<String, Any?>()
        // The request map holds only deviceSignature, and only when an app name is set; otherwise
        // an empty map is sent.
        if (prefs?.restClientAppName != null) {
            map["deviceSignature"] = getAppSignature(prefs.restClientAppName)
        }
        val isDeviceTokenEmpty =
            TextUtils.isEmpty(prefs?.getString("deviceToken", ""))
        if (isDeviceTokenEmpty) {
            // These device details go into a map of their own, which is not sent with the request.
            val deviceDetails = HashMap<String, Any>()
            // Falls back to the fixed default when there are no preferences or no stored version
            // code.
            softwareVersionCode = prefs?.getString("AppVersionCode") ?: "1.3.9"
            deviceDetails["softwareVersionNumber"] = softwareVersionCode
            deviceDetails["deviceSerialNumber"] = deviceIdWithServiceApp
            deviceDetails["deviceUniqueId"] = deviceIdWithServiceApp
            deviceDetails["deviceType"] = "android"
        }

        ApiCaller.makeCall(
            "getSessionIdForDevice",
            repository.createSession(map),
            schedulerProvider,
            object : ApiCaller.DefaultApiCallbacks() {
                override fun onError(callTag: String?, e: Throwable?, map: HashMap<String, Any?>?) {
                    super.onError(callTag, e, map)
                    clearSession()
                }

                override fun onFailure(
                    callTag: String?,
                    response: AlrelioResponse<*>?,
                    map: HashMap<String, Any?>?
                ) {
                    super.onFailure(callTag, response, map)
                    clearSession()
                }

                override fun onSessionExpired() {
                    super.onSessionExpired()
                    clearSession()
                }

                override fun onSuccess(
                    callTag: String?, response: AlrelioResponse<*>?,
                    map: HashMap<String, Any?>?
                ) {
                    // A response without data, or with data of another type, counts as a failure
                    // and clears the session.
                    if (response?.data != null && response.data is Session) {
                        val session = response.data as Session
                        saveSession(session)
                    } else {
                        clearSession()
                    }
                }
            })
    }

    open fun saveSession(session: Session) {
        Logger.info("Response: session ID received")
        Logger.info("Response: " + session.partnerName)
        // Null fields are stored as empty strings; without preferences nothing is saved.
        if (getAlrelioPref() != null) getAlrelioPref()!!.putString(
            "sessionID",
            if (session.sessionID != null) session.sessionID!! else ""
        )
        if (getAlrelioPref() != null) getAlrelioPref()!!.putString(
            "partnerName",
            if (session.partnerName != null) session.partnerName!! else ""
        )
    }

    open fun clearSession() {
        if (getAlrelioPref() != null) getAlrelioPref()!!.putString("sessionID", "")
        // The toast is shown even when there are no preferences to clear.
        view?.showToastMessage(context.getString(StringResources.genericError), true)
        Logger.info("Session Error!")
    }

    /**
     * Handles errors from requests that report to this presenter: it logs them under the tag,
     * hides progress and shows the generic error, leaving the stored session as it is.
     */
    override fun onError(tag: String, error: Throwable, map: HashMap<String, Any?>?) {
        Logger.info(tag, "onNext: Failed -- " + tag + " : " + error.message)
        view?.hideProgress()
        view?.showToastMessage(context.getString(StringResources.genericError), true)
    }

    override fun onSessionExpired() {
        // Nothing happens without a view. Once the composite is disposed, any subscription added
        // to it later is disposed at once, so further requests through it stop immediately.
        view?.let {
            it.hideProgress()
            disposeSubscriptions()
            it.accessTokenExpired()
        }
    }

    protected fun getSubscriptions(): CompositeDisposable {
        return subscriptions
    }

    protected fun getContext(): Context {
        return context
    }

    protected fun getSchedulerProvider(): SchedulerProvider {
        return schedulerProvider
    }

    fun getAlrelioPref(): AlrelioPref? {
        return prefs
    }

    override fun deleteSubscriberOnComplete(s: String?, subscriber: Disposable?) {
        // delete takes the subscriber out without disposing it, unlike remove; a null subscriber
        // is ignored.
        if (subscriber != null) {
            // Deletes the finished subscriber from the CompositeDisposable container.
            subscriptions.delete(subscriber)
        }
    }

    protected fun getRepository(): VelsaRenService {
        return repository
    }

    fun disposeSubscriptions() {
        subscriptions.dispose()
    }

    /**
     * The new request ends in saveSession or clearSession, just as requestSessionId does.
     */
    override fun onAuthExpired() {
        requestSessionId()
    }
}
