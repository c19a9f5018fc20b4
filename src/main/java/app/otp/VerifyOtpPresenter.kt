/*
 * Drives the OTP verification screen. requestOtp asks the consumer service for a code, and
 * verifyTokenAndCreateConsumer submits the stored contact details. A verifyTokenCreateConsumer
 * success saves the returned auth and chains into getConsumerProfile. Every request is added to
 * subscriptions under a string tag, and the onSuccess, onFailure and onError callbacks switch on
 * that tag, so each tag passed to RequestSubscriber must match a when branch. Each request shows
 * progress on the view, and each callback hides it again.
 */
package app.otp

import android.content.Context
import com.alrelio.kaspersky.welratia.R
import app.api.RemoteDataSource
import app.di.module.ConsumerSchedulerProvider
import mvp.BaseView
import analytics.AnalyticsManager
import preferences.ServifyPreferences
import app.config.AppConfigHelper
import app.config.AppHelper
import app.config.RequestSubscriber
import alrelio.android.consumer.data.models.Consumer
import alrelio.android.consumer.data.models.ConsumerAuth
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.models.user.ExistingContact

class VerifyOtpPresenter(alrelioRepository: RemoteDataSource,
                         schedulerProvider: ConsumerSchedulerProvider,
                         baseView: BaseView,
                         context: Context,
                         analyticsManager: AnalyticsManager,
                         private var alrelioPref: ServifyPreferences
) : BaseAlrelioPresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager) {

    /**
     * baseView must implement VerifyOtpView or construction throws ClassCastException; view calls
     * use ?. only because the property is typed nullable.
     */
    private var view: VerifyOtpView? = baseView as VerifyOtpView?

    private fun fetchConsumerProfile(consumerAuth: ConsumerAuth) {
        view?.showProgress()

        val queryParams = HashMap<String, Any>()
        val consumerId = consumerAuth.consumerID
        // A missing consumerID is sent as -1 rather than omitted, so the request always carries
        // the key.
        queryParams["consumerID"] = if (consumerId == null) -1 else consumerId
        val extraParams = HashMap<String, Any>()
        // The auth rides along as extra params so onSuccess can hand it to onProfileLoaded
        // together with the profile that the response returns.
        extraParams["consumerAuth"] = consumerAuth
        subscriptions.add(
            RequestSubscriber.subscribeRequest(
                "getConsumerProfile",
                repository.getConsumerProfile(AppConfigHelper.getConsumerServiceUrl(), queryParams),
                schedulerProvider,
                this,
                extraParams
            )
        )
    }

    override fun onError(callTag: String?, error: Throwable?, params: HashMap<String, Any>?) {
        super.onError(callTag, error, params)
        view?.hideProgress()
        // Errors show a generic localized message, while onFailure below shows the server's own
        // message instead.
        view?.showToastMessage(context.getString(R.string.something_went_wrong), true)
    }

    override fun onFailure(
        callTag: String?,
        response: AlrelioResponse<*>?,
        params: HashMap<String, Any>?
    ) {
        view?.hideProgress()
        // If the response or its message is null, the view receives null as the text.
        view?.showToastMessage(response?.message, true)
    }

    override fun onSuccess(
        callTag: String?,
        response: AlrelioResponse<*>?,
        params: HashMap<String, Any>?
    ) {
        view?.hideProgress()
        when (callTag) {
            "getConsumerProfile" -> {
                val consumerProfile = response?.data as Consumer
                // The isRegistered flag already held in alrelioPref is passed back in as the third
                // argument, alongside the fetched profile.
                AppHelper.saveConsumer(
                    consumerProfile,
                    alrelioPref,
                    alrelioPref.isRegistered
                )
                // The ConsumerAuth comes from the extraParams set in fetchConsumerProfile, not
                // from this response.
                view?.onProfileLoaded(params?.get("consumerAuth") as ConsumerAuth, consumerProfile)
            }

            "verifyTokenCreateConsumer" -> {
                val consumerAuth = response?.data as ConsumerAuth
                // Only an auth that has a consumerID is saved and followed by a profile fetch;
                // without one, nothing further happens and progress stays hidden.
                consumerAuth.consumerID?.let {
                    AppHelper.saveAuth(alrelioPref, consumerAuth)
                    fetchConsumerProfile(consumerAuth)
                }

            }

            "getOTP" -> {
                // onOtpSent fires only when data is non-null; a success response with null data
                // just hides progress.
                if (response?.data != null) {
                    view?.onOtpSent()
                }
            }
        }
    }

    fun requestOtp(existingContact: ExistingContact?) {
        view?.showProgress()
        val queryParams = HashMap<String, Any>()
        // Without a customerReferenceID, the OTP request goes out with an empty query map.
        existingContact?.customerReferenceID?.let {
            queryParams["customerReferenceID"] = it
        }
        subscriptions.add(
            RequestSubscriber.subscribeRequestWithListener(
                "getOTP",
                repository.getOtp(AppConfigHelper.getConsumerServiceUrl(), queryParams),
                schedulerProvider,
                this,
                null,
                subscriptions
            )
        )

    }

    /**
     * This uses the alrelioPref argument, not the field, so the caller chooses which preferences
     * supply mobile number and email.
     */
    fun verifyTokenAndCreateConsumer(
        existingContact: ExistingContact?,
        alrelioPref: ServifyPreferences
    ) {
        view?.showProgress()
        val params = HashMap<String, Any>()
        // The phone code is added only together with a mobile number. Mobile and email are each
        // optional, so with neither set the params map is sent empty.
        if (!alrelioPref.mobileNo.isNullOrEmpty()) {
            params["mobileNo"] = alrelioPref.mobileNo
            params["phoneCode"] = AppConfigHelper.getPhoneCode()
        }
        if (!alrelioPref.email.isNullOrEmpty()) {
            params["emailID"] = alrelioPref.email
        }
        subscriptions.add(
            RequestSubscriber.subscribeRequestWithListener(
                "verifyTokenCreateConsumer",
                repository.verifyTokenCreateConsumer(AppConfigHelper.getConsumerServiceUrl(), params),
                schedulerProvider,
                this,
                null,
                subscriptions
            )
        )
    }

}
