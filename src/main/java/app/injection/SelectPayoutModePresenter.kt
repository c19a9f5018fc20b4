/*
 * Loads the payout modes for a service type and shows them on the payout-mode screen.
 * loadPaymentStatus shows progress and sends a request tagged getPaymentStatus. onSuccess then
 * hides progress and either hands the list to showPayoutModes or shows the server message.
 * onFailure and onError both hide progress and show a toast.
 */
package app.injection

import alrelio.android.consumer.service.models.claimFulfilment.PayoutModes
import android.content.Context
import com.alrelio.kaspersky.welratia.R
import analytics.AnalyticsManager
import preferences.ServifyPreferences
import app.config.RequestSubscriber
import alrelio.android.consumer.service.reimbursement.SelectPayoutModeFragment
import alrelio.android.consumer.webservice.model.AlrelioResponse
import mvp.BaseView
import app.di.module.ConsumerSchedulerProvider
import app.api.RemoteDataSource

class SelectPayoutModePresenter(
        mAlrelioRepository: RemoteDataSource,
        schedulerProvider: ConsumerSchedulerProvider,
        newBaseView: BaseView,
        context: Context,
        analyticsManager: AnalyticsManager,
        private var alrelioPref: ServifyPreferences
) : ReimbursementBasePresenter(
        mAlrelioRepository,
        schedulerProvider,
        newBaseView,
        context,
        analyticsManager
) {
    private var view  = newBaseView
    /**
     * This non-null cast throws ClassCastException at construction unless the view is a
     * SelectPayoutModeFragment.
     */
    private var payoutModeView = newBaseView as SelectPayoutModeFragment

    // ------------- --------------------------- SelectPayoutMode STARTS ------------------------------------
    fun loadPaymentStatus(servicetype: Int) {
        payoutModeView.showProgress()
        val request = "getPaymentStatus"
        val hashMap = HashMap<String, Any?>()
        // The body holds only ServiceTypeID; for example, loadPaymentStatus(3) sends
        // {ServiceTypeID=3}.
        hashMap["ServiceTypeID"] = servicetype
        // Uses subscribeRequest with no error-listener argument, and passes null where the
        // payout-input calls pass their request map.
        RequestSubscriber.subscribeRequest(
            request,
            alrelioRepository.getPayoutModes(hashMap),
            successListener,
            this,
            null
        )
    }
    // ------------- --------------------------- SelectPayoutMode ENDS ------------------------------------


    // ------------- --------------------------- BasePresenter Stuff START ------------------------------------

    override fun onError(request: String?, response: Throwable?, reqParams: HashMap<String, Any?>?) {
        super.onError(request, response, reqParams)
        payoutModeView.hideProgress()
        payoutModeView.showToastMessage(context.getString(R.string.something_went_wrong), true)
    }

    override fun onFailure(
        request: String?,
        response: AlrelioResponse<*>?,
        reqParams: HashMap<String, Any?>?
    ) {
        payoutModeView.hideProgress()
        payoutModeView.showToastMessage(response?.msg, true)
    }

    override fun onSuccess(
        request: String?,
        response: AlrelioResponse<*>?,
        reqParams: HashMap<String, Any?>?
    ) {
        // Only this tag is handled, so a success for any other tag leaves progress showing.
        if (request == "getPaymentStatus") {
            payoutModeView.hideProgress()
            if (response != null && response?.data != null) {
                // At runtime only the ArrayList part of the cast is checked, because element types
                // are erased. A list of some other type fails later, when an item is read as
                // PayoutModes.
                @Suppress("UNCHECKED_CAST")
                payoutModeView.showPayoutModes(response?.data as ArrayList<PayoutModes>)
            } else {
                payoutModeView.showToastMessage(response?.msg, true)
            }
        }
    }

// ------------- --------------------------- BasePresenter Stuff STOP ------------------------------------
}
