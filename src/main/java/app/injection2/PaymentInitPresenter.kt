/*
 * Drives the setup requests for CommonPaymentInitializer, which is both its view and the target of
 * its results. fetchConsumerProfile and fetchPayableAmount show progress and subscribe a request
 * named "getConsumerProfile" or "getPayableAmountForPlan". onSuccess, onFailure and onError hide
 * progress and route by that name back to proceedToPayment, setPayableAmount or showPaymentError.
 * The initializer calls trackPaymentInitiated and postPaymentAction while it starts payment.
 */
package app.injection2

import android.content.Context
import android.os.Bundle
import mvp.BaseView
import com.alrelio.kaspersky.welratia.R
import app.api.RemoteDataSource
import io.reactivex.rxjava3.core.Flowable
import preferences.ServifyPreferences
import app.di.module.ConsumerSchedulerProvider
import alrelio.android.consumer.data.models.Consumer
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.insurance.models.PlanDetail
import alrelio.android.consumer.payment.models.ConsumerPayableAmount
import alrelio.android.consumer.payment.util.buildPaymentExtras
import alrelio.android.consumer.payment.util.getExtra
import alrelio.android.consumer.webservice.model.AlrelioResponse
import analytics.AnalyticsManager
import app.config.AppConfigHelper
import app.config.RequestSubscriber
import java.util.ArrayList
import java.util.HashMap

class PaymentInitPresenter(
    mAlrelioRepository: RemoteDataSource,
    schedulerProvider: ConsumerSchedulerProvider,
    newBaseView: BaseView,
    context: Context,
    analyticsManager: AnalyticsManager,
    private val alrelioPref: ServifyPreferences
) : AbstractPaymentInitPresenter(
    mAlrelioRepository, schedulerProvider, newBaseView, context, analyticsManager
) {
    /**
     * Holds the same object as initView. Toasts go through this BaseView reference, while payment
     * steps go through initView.
     */
    private val view: BaseView = newBaseView
    /**
     * The view must be a CommonPaymentInitializer; any other BaseView fails with
     * ClassCastException at construction.
     */
    private val initView: CommonPaymentInitializer = newBaseView as CommonPaymentInitializer

    /**
     * The consumer ID comes from preferences. extras goes along with the subscription, and
     * onSuccess forwards the extras it receives to proceedToPayment.
     */
    fun fetchConsumerProfile(extras: HashMap<String, Any>?) {
        initView.showProgress()
        val params = hashMapOf<String, Any>()
        params["consumerID"] = alrelioPref.getConsumerId()
        RequestSubscriber.subscribeRequest(
            "getConsumerProfile",
            repository.getConsumerProfile(
                AppConfigHelper.getConsumerServiceUrl(),
                params
            ), listener
            , this, extras
        )
    }

    override fun onSuccess(requestName: String?, sResponse: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
        initView.hideProgress()
        // Progress is hidden before this check, so a null or offline response ends the request
        // with no further step and no toast.
        if (sResponse != null && !sResponse.isOffline) {
            when (requestName) {
                "getConsumerProfile" -> handleConsumerProfile(sResponse, extras)
                "getPayableAmountForPlan" -> handlePayableAmount(sResponse)
            }
        }
    }

    private fun handleConsumerProfile(sResponse: AlrelioResponse<*>, extras: HashMap<String, Any>?) {
        sResponse.data?.let {
            // Data of any other type becomes null, which proceedToPayment drops without a toast.
            // Only null data shows the error toast.
            val consumer = if (it is Consumer) it else null
            initView.proceedToPayment(consumer, extras)
        } ?: run {
            this.view.showToastMessage(context.getString(R.string.something_went_wrong), true)
        }
    }

    private fun handlePayableAmount(sResponse: AlrelioResponse<*>) {
        sResponse.data?.let {
            initView.setPayableAmount(it as ConsumerPayableAmount)
        } ?: run {
            this.view.showToastMessage(context.getString(R.string.something_went_wrong), true)
        }
    }

    override fun onError(requestName: String?, throwable: Throwable?, extras: HashMap<String, Any>?) {
        super.onError(requestName, throwable, extras)
        initView.hideProgress()
        // Only the payable-amount request reports to the payment callback. Every other request
        // name, including the profile, shows a generic toast.
        if (requestName == "getPayableAmountForPlan") {
            initView.showPaymentError(context.getString(R.string.something_went_wrong))
        } else {
            this.view.showToastMessage(context.getString(R.string.something_went_wrong), true)
        }
    }

    override fun onFailure(requestName: String?, sResponse: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
        initView.hideProgress()
        if (requestName == "getPayableAmountForPlan") {
            // The server's msg is preferred; when msg is null the generic something_went_wrong
            // text is sent instead.
            initView.showPaymentError(sResponse?.msg ?: context.getString(R.string.something_went_wrong))
        } else {
            this.view.showToastMessage(context.getString(R.string.something_went_wrong), true)
        }
    }

    fun fetchPayableAmount(consumerPayableCall: Flowable<AlrelioResponse<ConsumerPayableAmount>>) {
        initView.showProgress()
        // Passes null extras, so nothing rides along. A successful result reaches setPayableAmount
        // through onSuccess.
        RequestSubscriber.subscribeRequest("getPayableAmountForPlan", consumerPayableCall, listener, this, null)
    }

    fun trackPaymentInitiated(product: ConsumerProduct?, plans: ArrayList<PlanDetail>?) {
        // Sends one plan_sales_payment_initiated event per plan. A null or empty list tracks
        // nothing, even when a product is given.
        if (!plans.isNullOrEmpty()) {
            plans.forEach {
                val analyticsBundle = buildAnalyticsBundle(product, it)
                analytics.trackEvent(analyticsBundle, "plan_sales_payment_initiated")
            }
        }
    }

    private fun buildAnalyticsBundle(product: ConsumerProduct?, plan: PlanDetail?): Bundle {
        val bundle = Bundle()
        plan?.let {
            // Uses the display name first, then the plain name, then an empty string. For example,
            // planDisplayName null with planName "Gold" is sent as "Gold".
            val planName = it.planDisplayName ?: it.planName ?: ""
            bundle.putString("plan_name", planName)
            bundle.putString("plan_type", it.planType ?: "")
        }
        product?.let {
            bundle.putString("brand", it.brandName ?: "")
            // Keys are added only for non-null inputs, so a null product yields a bundle without
            // brand or consumer_product_id.
            bundle.putInt("consumer_product_id", it.consumerProductID)
        }
        return bundle
    }

    fun postPaymentAction(params: HashMap<String, Any>) {
        val isCsrFlow = params.asExtras().getExtra<Boolean>("IS_CSR_FLOW")
        // In the CSR case, the map stored under CSRFlowParams is sent as is. Otherwise, the two
        // fixed keys are written into params itself before buildPaymentExtras builds the request
        // map with an empty second argument.
        val extras = if (isCsrFlow != null && isCsrFlow) {
            params["CSRFlowParams"] as HashMap<String, Any?>?
        } else {
            params["TransactionType"] = "Plan Purchase"
            params["APIToBeCalled"] = "OnlinePayment/postPaymentAction"
            buildPaymentExtras(params.asExtras()!!, "")
        }
        // A missing CSRFlowParams map ends the method here, with no request.
        if (extras == null) {
            return
        }
        // These values are copied from params. In the non-CSR branch both keys were just set; in
        // the CSR branch they are copied only if the caller supplied them.
        val txnType: String? = params.asExtras().getExtra("TransactionType")
        if (!txnType.isNullOrEmpty()) {
            extras["TransactionType"] = txnType
        }
        val apiToBeCalled: String? = params.asExtras().getExtra("APIToBeCalled")
        // Without APIToBeCalled, no AddPaymentInfo request is made. When it is present, the
        // subscription is handed to callback.add.
        if (!apiToBeCalled.isNullOrEmpty()) {
            extras["APIToBeCalled"] = apiToBeCalled
            callback.add(
                RequestSubscriber.subscribeRequestWithListener(
                    "AddPaymentInfo", repository.addPaymentInfo(extras),
                    listener, this, null, callback
                )
            )
        }
    }
}

/** The same map seen with nullable values, as the payment utilities take it. */
@Suppress("UNCHECKED_CAST")
private fun HashMap<String, Any>?.asExtras(): HashMap<String, Any?>? = this as HashMap<String, Any?>?
