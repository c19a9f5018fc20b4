/*
 * Drives the payout-details screen by turning its input into two server calls and routing their
 * results back to the view. storeReplacementOption reads a Bundle into a request map that carries
 * a three-entry attribute list. updateConsumerProfile sends an email change unless preferences
 * mark the email read-only. Both calls go through RequestSubscriber with a string tag, and the
 * BasePresenter callbacks at the bottom branch on that tag. A successful profile update leads to
 * the view's submitReimbursementRequest, and a successful store of the replacement option closes
 * the screen through cancelAndFinish.
 */
package app.injection

import android.content.Context
import android.os.Build
import android.os.Bundle
import app.api.RemoteDataSource
import com.alrelio.kaspersky.welratia.R
import analytics.AnalyticsManager
import preferences.ServifyPreferences
import app.config.AppConfigHelper
import app.config.RequestSubscriber
import alrelio.android.consumer.data.models.Consumer
import alrelio.android.consumer.service.models.track.TrackRequestResponse
import alrelio.android.consumer.service.reimbursement.PayoutInputDetailsFragment
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.base.sdk.util.Optional
import mvp.BaseView
import app.di.module.ConsumerSchedulerProvider

class PayoutInputPresenter(
    mAlrelioRepository: RemoteDataSource,
    schedulerProvider: ConsumerSchedulerProvider,
    newBaseView: BaseView,
    context: Context,
    analyticsManager: AnalyticsManager,
    private var alrelioPref: ServifyPreferences
) : AlrelioBasePresenter(
    mAlrelioRepository,
    schedulerProvider,
    newBaseView,
    context,
    analyticsManager
) {
    private var view  = newBaseView
    /**
     * The cast throws ClassCastException at construction unless the view passed in is a
     * PayoutInputDetailsFragment, so payoutView is non-null from the start.
     */
    private var payoutView: PayoutInputDetailsFragment? = newBaseView as PayoutInputDetailsFragment

    /**
     * Wraps one key/value pair in the AttrName/AttrValue shape that the Attributes list carries.
     * For example, ("CONSUMER_LEGAL_NAME", "Ann") becomes {AttrName=CONSUMER_LEGAL_NAME,
     * AttrValue=Ann}.
     */
    private fun buildAttribute(key: String, value: String): HashMap<String, String>{
        val hashMap = HashMap<String, String>()
        hashMap["AttrName"] = key
        hashMap["AttrValue"] = value
        return hashMap
    }
    fun storeReplacementOption(bundle: Bundle?) {

        payoutView?.showProgress()
        val request = "store_replacement_option"
        var track: TrackRequestResponse? = null
        if(bundle!=null)
        {
            // API 33 and above use the typed getParcelable overload, and older releases only have
            // the untyped one. With a null bundle, track stays null.
            track = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("Track_Response", TrackRequestResponse::class.java)
            } else {
                bundle.getParcelable("Track_Response")
            }
        }


        val hashMap = HashMap<String, Any?>()
        var consumerServiceRequestId: Any? = ""
        val attributes = ArrayList<HashMap<String, String>>()

        // Missing bundle keys become empty strings, so all three attributes are sent even when the
        // bundle is null.
        val payout_mode = bundle?.getString("payout_mode")?:""
        attributes.add(buildAttribute("CONSUMER_PAYOUT_MODE",payout_mode))

        val cheque_name =bundle?.getString("cheque_name")?:""
        attributes.add(buildAttribute("CONSUMER_LEGAL_NAME",cheque_name))

        val emailId = bundle?.getString("EmailID")?:""
        attributes.add(buildAttribute("CONSUMER_LEGAL_EMAIL_ID",emailId))

        // Without a track response or consumer product, ConsumerServiceRequestID goes out as an
        // empty string rather than being left out.
        val consumerProduct = track?.consumerProduct
        if (consumerProduct != null) {
            consumerServiceRequestId = consumerProduct.consumerServiceRequestID
        }
        hashMap["ConsumerServiceRequestID"] = consumerServiceRequestId
        hashMap["Status"] = "Pending for reimbursement"
        hashMap["reimbursementConversion"] = true

        hashMap["Attributes"] = attributes
        // PlanCoverageID falls back to 0 when no track response was found in the bundle.
        hashMap["PlanCoverageID"] = track?.PlanCoverageID ?: 0

        // The tag passed first is the value onSuccess compares against to reach the
        // store_replacement_option branch. The request map itself is passed along as reqParams.
        RequestSubscriber.subscribeRequestWithListener(
            request,
            alrelioRepository.storeReplacementOption(hashMap),
            successListener,
            this,
            hashMap,
            errorListener
        )
    }


    /**
     * When preferences mark the email read-only, no request is made, so none of the callbacks
     * below run for this call.
     */
    fun updateConsumerProfile(consumerId: Int, name: String, email: String) {
        val reqParams = HashMap<String, Any?>()
        reqParams["consumerID"] = consumerId
        val updateObject = HashMap<String, Any?>()
        if (!alrelioPref.isEmailReadOnly()) {
            updateObject["emailID"] = email
            reqParams["updateObj"] = updateObject
            RequestSubscriber.subscribeRequestWithListener(
                "updateConsumerProfile",
                alrelioRepository.updateConsumerProfile(AppConfigHelper.getConsumerServiceUrl(), reqParams),
                successListener,
                this,
                reqParams,
                errorListener
            )
        }
    }


    // ------------- --------------------------- BasePresenter Stuff START ------------------------------------

    override fun onError(request: String?, response: Throwable?, reqParams: HashMap<String, Any?>?) {
        // Runs BasePresenter's handling first, then clears progress and shows the generic error
        // string, whichever request failed.
        super.onError(request, response, reqParams)
        payoutView?.hideProgress()
        payoutView?.showToastMessage(context.getString(R.string.something_went_wrong), true)
    }

    override fun onFailure(
        request: String?,
        response: AlrelioResponse<*>?,
        reqParams: HashMap<String, Any?>?
    ) {
        // Unlike onError, this does not call super. It hides progress and shows the server's msg,
        // which is null when response is null.
        payoutView?.hideProgress()
        payoutView?.showToastMessage(response?.msg, true)
    }

    override fun onSuccess(
        request: String?,
        response: AlrelioResponse<*>?,
        reqParams: HashMap<String, Any?>?
    ) {

        // Progress is hidden for every tag before branching.
        payoutView?.hideProgress()
        if (request == "updateConsumerProfile") {
            if (response != null && response?.data != null) {
                // This cast throws ClassCastException if data is not a Consumer.
                val data = response?.data as Consumer
                // Read-only status is checked again at response time, before the returned email
                // replaces the cached ConsumerEmail.
                if (!alrelioPref.isEmailReadOnly()) alrelioPref.putString("ConsumerEmail", Optional.orElse(data.emailID, "").get())
                payoutView?.submitReimbursementRequest()
           } else {
                payoutView?.showToastMessage(response?.msg, true)
           }
        } else if (request == "store_replacement_option") {

            // Success here is judged by isSuccess, not by data being present as in the profile
            // branch.
            if (response != null && response.isSuccess) {

                payoutView?.cancelAndFinish()

            } else {
                payoutView?.showToastMessage(response?.msg, true)
            }

        }
    }

// ------------- --------------------------- BasePresenter Stuff STOP ------------------------------------
}
