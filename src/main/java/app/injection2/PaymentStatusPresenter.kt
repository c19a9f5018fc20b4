/*
 * Verifies a payment for CommonPaymentActivity and logs plan purchase analytics.
 * requestPaymentStatus sends "getPaymentStatus", and its outcome ends the activity through
 * finishSuccessfully or completePayment. "getRazorPayPaymentStatus" runs as a short poll: a
 * pending or processing status, a failure or an error calls schedulePoll, which runs
 * pollRazorPayStatus ten seconds later while pollCount is below six. The callbacks switch on the
 * request name given to RequestSubscriber, so those strings must match.
 */
package app.injection2

import android.content.Context
import android.os.Bundle
import mvp.BaseView
import com.alrelio.kaspersky.welratia.R
import app.api.RemoteDataSource
import logging.Logger
import preferences.ServifyPreferences
import app.di.module.ConsumerSchedulerProvider
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.PaymentPurchaseResponse
import alrelio.android.consumer.insurance.models.PlanDetail
import alrelio.android.consumer.payment.common.CommonPaymentActivity
import alrelio.android.consumer.payment.models.PaymentDetailsData
import alrelio.android.consumer.payment.util.buildPaymentExtras
import alrelio.android.consumer.payment.util.getExtra
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.base.sdk.util.Optional
import analytics.AnalyticsManager
import app.config.PlanHelper
import app.config.RequestSubscriber
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

class PaymentStatusPresenter(
    mAlrelioRepository: RemoteDataSource,
    schedulerProvider: ConsumerSchedulerProvider,
    newBaseView: BaseView,
    context: Context,
    analyticsManager: AnalyticsManager,
    private val alrelioPref: ServifyPreferences
) : AbstractPaymentStatusPresenter(
    mAlrelioRepository, schedulerProvider, newBaseView, context, analyticsManager
) {
    /**
     * Holds the same object as activity; only requestPaymentStatus uses it, to show progress.
     */
    private val view: BaseView = newBaseView
    /**
     * The view must be a CommonPaymentActivity; any other BaseView fails with ClassCastException
     * at construction.
     */
    private val activity: CommonPaymentActivity = newBaseView as CommonPaymentActivity
    /**
     * Counts the polls this presenter has scheduled. It is only incremented in this class, so the
     * limit of six covers every poll the presenter runs.
     */
    private var pollCount = 0
    fun requestPaymentStatus(extras: HashMap<String, Any?>, paymentId: String?) {
        view.showProgress()
        // A null or blank paymentId is passed to buildPaymentExtras as an empty string. extras
        // then stores the raw value under PaymentID and goes along with the request.
        val builtParams = buildPaymentExtras(extras, if (paymentId.isNullOrBlank()) "" else paymentId)
        extras.put("PaymentID", paymentId)
        RequestSubscriber.subscribeRequest(
            "getPaymentStatus",
            repository.getPaymentStatus(builtParams), listener,
            this, extras
        )
    }

    override fun onSuccess(requestName: String?, sResponse: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
        // Hides progress for every request name before branching, including poll responses.
        activity.hideProgress()
        when (requestName) {
            "getPaymentStatus" -> {
                // Sold plan IDs are applied only when extras holds PlanArray and the response has
                // data. The activity finishes successfully either way.
                if (extras != null && extras.containsKey("PlanArray") && sResponse?.data != null) {
                    @Suppress("UNCHECKED_CAST")
                    val planDetailArray = extras["PlanArray"] as ArrayList<PlanDetail>?
                    PlanHelper.applySoldPlanIds(planDetailArray, sResponse.data as ArrayList<PaymentPurchaseResponse?>)
                }

                activity.finishSuccessfully()
            }
            "getRazorPayPaymentStatus" -> handlePaymentResponse(sResponse, extras)
        }
    }

    private fun handlePaymentResponse(sResponse: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
        if (sResponse?.data == null) {
            return
        }
        val data = sResponse.data as PaymentDetailsData
        // Matching ignores case, so "SUCCESS" or "Pending" also match. A null, empty or unknown
        // status matches no branch, and nothing further happens.
        when ((data.status?.takeIf { it.isNotEmpty() } ?: "").lowercase()) {
            "success" -> {
                activity.hideProgress()
                // A success without a payment id completes with the fallback message and code 1006
                // instead of calling handlePaymentSuccess.
                if (data.razorpayId.isNullOrEmpty()) {
                    activity.completePayment(true, context.getString(R.string.payment_fallBack_msg), 1006)
                } else {
                    activity.handlePaymentSuccess(data.razorpayId)
                }
            }
            "pending", "processing" -> {
                // Leaves progress showing and uses up one more of the six poll attempts.
                schedulePoll(extras)
            }
            "failed" -> {
                activity.hideProgress()
                activity.handlePaymentFailure(extras)
            }
        }
    }

    override fun onFailure(requestName: String?, sResponse: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
        activity.hideProgress()
        // A getPaymentStatus failure completes with the server's message and code 1003. A failed
        // poll request is retried like a pending status.
        when (requestName) {
            "getPaymentStatus" -> activity.completePayment(
                true,
                sResponse!!.msg,
                1003
            )
            "getRazorPayPaymentStatus" -> schedulePoll(extras)
        }
    }

    override fun onError(requestName: String?, throwable: Throwable?, extras: HashMap<String, Any>?) {
        super.onError(requestName, throwable, extras)
        // Errors split the same way as in onFailure, except that the status request shows a fixed
        // unable-to-verify message.
        when (requestName) {
            "getPaymentStatus" -> {
                activity.hideProgress()
                activity.completePayment(true, context.getString(R.string.unable_to_verify_payment_status), 1003)
            }
            "getRazorPayPaymentStatus" -> schedulePoll(extras)
        }
    }

    fun pollRazorPayStatus(extras: HashMap<String, Any>?) {
        Logger.log("shortPolling :$pollCount")

        val razorPayParams = HashMap<String, Any>()
        // Reads the payment id stored under "id". If it is missing or empty, the method returns
        // without a request, so no further poll is scheduled.
        val paymentId: String? = extras.asExtras().getExtra("id")

        if (paymentId.isNullOrEmpty()) {
            return
        }

        razorPayParams["paymentID"] = paymentId
        callback.add(
            RequestSubscriber.subscribeRequestWithListener(
                "getRazorPayPaymentStatus", repository.getRazorPayPaymentStatus(razorPayParams),
                listener, this, extras, callback
            )
        )
    }

    // Re-checks the status after 10 seconds, giving up after 6 attempts
    private fun schedulePoll(extras: HashMap<String, Any>?) {
        // Each pollCount from 0 to 5 schedules one poll, so at most six polls run, 10 seconds
        // apart, about 60 seconds in all. The next call, with pollCount at 6, completes with the
        // fallback message and code 1006.
        if (pollCount < 6) {
            // Each attempt creates a new Timer, and the TimerTask runs pollRazorPayStatus on that
            // Timer's background thread, not on the caller's thread.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    pollRazorPayStatus(extras)
                }
            }, 10 * 1000L)
            Logger.log("polling perform : $pollCount")
            pollCount++
        } else {
            activity.hideProgress()
            activity.completePayment(
                true,
                context.getString(R.string.payment_fallBack_msg),
                1006
            )
        }
    }

    fun trackPlanPurchase(
        product: ConsumerProduct?,
        soldPlanDetails: ArrayList<PlanDetail>?,
        errorMsg: String?,
        success: Boolean,
        utmData: HashMap<String, String>?
    ) {
        // A null plan list or a null product logs nothing. Otherwise, one event is logged per
        // plan.
        if (soldPlanDetails == null || product == null) {
            return
        }
        for (plan in soldPlanDetails) {
            val bundle = Bundle()
            bundle.putString("plan_name", plan.planHeader ?: "")
            bundle.putString("plan_type", plan.planType ?: "")
            bundle.putString("category", product.productSubcategoryName ?: "")
            bundle.putString("brand", product.brandName ?: "")
            bundle.putString("product", product.consumerProductName ?: "")
            bundle.putInt("consumer_product_id", product.consumerProductID)

            // Failure events carry the error message as reason. Success events carry dp_id from
            // the SalesAgentID preference and, when utmData is given, its source, medium and
            // campaign.
            if (!success) {
                bundle.putString("reason", errorMsg ?: "")
                analytics.logEvent("plan_sales_plan_purchased_failed", bundle)
            } else {
                bundle.putString("dp_id", alrelioPref.getString("SalesAgentID") ?: "")
                if (utmData != null) {
                    bundle.putString("source", Optional.orElse(utmData["source"], "").get())
                    bundle.putString("medium", Optional.orElse(utmData["medium"], "").get())
                    bundle.putString("campaign", Optional.orElse(utmData["campaign"], "").get())
                }
                analytics.logEvent("plan_sales_plan_purchased", bundle)
            }
        }
    }
}

/** The same map seen with nullable values, as the payment utilities take it. */
@Suppress("UNCHECKED_CAST")
private fun HashMap<String, Any>?.asExtras(): HashMap<String, Any?>? = this as HashMap<String, Any?>?
