/*
 * Runs the Stripe card payment steps for a view that must be a StripeActivity. chargeCard creates
 * a charge and hands the resulting payment ID back to the activity, and confirmPayment calls the
 * Stripe SDK on the io scheduler. startPaymentPolling asks the server for the payment status; on
 * error or failure it retries after five seconds until the shared pollAttempts counter reaches its
 * limit. Results are routed by request code, and the request maps travel as listener extras so
 * that callbacks and retries can reuse them.
 */
package payment

import android.content.Context
import androidx.activity.ComponentActivity
import app.api.RemoteDataSource
import analytics.AnalyticsManager
import mvp.BaseView
import app.config.RequestSubscriber
import app.preferences.AlrelioPreferences
import app.di.module.ConsumerSchedulerProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import com.alrelio.kaspersky.welratia.R
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.Source
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import alrelio.android.consumer.payment.models.ChargeResponse
import alrelio.android.consumer.payment.stripe.StripeActivity
import alrelio.android.consumer.payment.util.buildPaymentExtras
import alrelio.android.consumer.payment.util.getExtra
import alrelio.android.consumer.payment.util.getExtraOrDefault
import alrelio.android.consumer.webservice.model.AlrelioResponse

class StripePaymentPresenter(alrelioRepository: RemoteDataSource, schedulerProvider: ConsumerSchedulerProvider, baseView: BaseView, context: Context, analyticsManager: AnalyticsManager,
                             private val alrelioPref: AlrelioPreferences
)
    : PaymentBasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager) {

    /**
     * Incremented by both schedulePaymentPoll and retryPaymentPoll, and only ever incremented in
     * this class.
     */
    private var pollAttempts = 0
    /**
     * The same object as view, cast once so the StripeActivity callbacks can be reached.
     * Construction throws ClassCastException if the view is not a StripeActivity.
     */
    private val stripeActivity = baseView as StripeActivity
    private val view = baseView

    // Polls the payment status again after 5 seconds until the attempt limit is reached
    private fun retryPaymentPoll(requestMap: HashMap<String, Any?>, msg: String?) {
        // Both this method and schedulePaymentPoll increment the counter. After a first poll at 1,
        // retries happen at counts 1, 3, 5, 7 and 9, which gives five retries and six requests,
        // and at 11 the message is reported with code 1006.
        if (pollAttempts < 10) {
            // A new java.util.Timer fires once after 5000 ms on its own thread and resends the
            // same request map.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    schedulePaymentPoll(requestMap)
                }
            }, 5000)
            pollAttempts++
        } else {
            stripeActivity.onAuthenticationResult(true, msg
                    ?: context.getString(R.string.something_went_wrong),
                    1006)
        }
    }

    /**
     * requestMap goes to the listener as extras, which is how onError and onFailure get the map
     * back for retryPaymentPoll.
     */
    private fun schedulePaymentPoll(requestMap: HashMap<String, Any?>) {
        pollAttempts++
        disposables.add(RequestSubscriber.subscribeRequestWithListener("pollPaymentStatus", dataSource.pollPaymentStatus(requestMap),schedulerProvider,this,requestMap, disposables))
    }

    fun confirmPayment(mStripe: Stripe, activity: ComponentActivity, confirmPaymentIntentParams: ConfirmPaymentIntentParams) {
        stripeActivity.showProgress()
        // Stripe's confirmPayment runs inside fromCallable on the io scheduler, off the main
        // thread. The chain emits only Unit to an empty subscribe, so this presenter receives no
        // outcome from it.
        val result = Observable.fromCallable { mStripe.confirmPayment(activity, confirmPaymentIntentParams)
            Unit}
        disposables.add(result.subscribeOn(Schedulers.io()).delay(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe())
    }

    fun startPaymentPolling(paymentParams: HashMap<String, Any?>, paymentToken: String?) {
        view.showProgress()
        // paymentToken must not be null, because the !! throws NullPointerException before any
        // request is sent.
        val requestMap = buildPaymentExtras(paymentParams, paymentToken!!)
        schedulePaymentPoll(requestMap)
    }

    fun chargeCard(extras: HashMap<String, Any?>, cardSourceId: String) {
        stripeActivity.showProgress()
        val requestMap = buildPaymentExtras(extras, cardSourceId)
        // PaymentID is written into extras after the request map is built. extras is what the
        // listener gets, so the charge callbacks see the card source ID alongside the caller's
        // parameters.
        extras["PaymentID"] = cardSourceId
        RequestSubscriber.subscribeRequest("createStripeCharge", dataSource.createStripeCharge(requestMap),schedulerProvider,this,extras)
    }

    override fun onSuccess(requestCode: String?, response: AlrelioResponse<*>?, extras: HashMap<String, Any?>?) {
        when (requestCode) {
            "createStripeCharge" -> {
                stripeActivity.hideProgress()
                if (response?.data != null && response.data is ChargeResponse) {
                    val paymentId = (response.data as ChargeResponse).paymentID
                    // A charge without a payment ID passes an empty string.
                    stripeActivity.onPaymentIntentCreated(if (paymentId.isNullOrEmpty()) "" else paymentId)
                }
            }

            "pollPaymentStatus" -> {
                stripeActivity.hideProgress()
                // Boolean data passes the PaymentID from the extras, or an empty string, to
                // onPaymentIntentCreated. Other or missing data ends polling with code 1006
                // instead of retrying.
                if (response?.data != null && response.data is Boolean) {
                    stripeActivity.onPaymentIntentCreated(extras.getExtraOrDefault("PaymentID", ""))
                } else {
                    stripeActivity.onAuthenticationResult(true, response?.msg
                            ?: context.getString(R.string.something_went_wrong), 1006)
                }
            }

            "addStripeSource" -> {
                // The Stripe Source is read from the extras under SourceID, not from the response.
                // A missing source or redirect yields an empty URL or ID.
                val source = extras.getExtra<Source>("SourceID")
                val redirectUrl = source?.redirect?.url ?: ""
                stripeActivity.loadPaymentUrl(redirectUrl, if (source?.id == null) "" else source.id ?: "")
            }
        }
    }

    override fun onError(requestCode: String?, exception: Throwable?, extras: HashMap<String, Any?>?) {
        super.onError(requestCode, exception, extras)
        when (requestCode) {
            "pollPaymentStatus" -> {
                stripeActivity.hideProgress()
                // extras is the request map schedulePaymentPoll attached, so the retry resends the
                // same parameters.
                retryPaymentPoll(extras!!, "Server Issue")
            }

        }
    }

    override fun onFailure(requestCode: String?, response: AlrelioResponse<*>?, extras: HashMap<String, Any?>?) {
        // A failed charge reports the server message, or an empty one, with code 1002. A failed
        // poll retries as an error does, and a failed source reports with false rather than true.
        when (requestCode) {
            "createStripeCharge" ->
                stripeActivity.onAuthenticationResult(true, response?.msg
                        ?: "", 1002)

            "pollPaymentStatus" -> {
                stripeActivity.hideProgress()
                retryPaymentPoll(extras!!, response?.msg ?: "Server Issue")
            }

            "addStripeSource" -> {
                stripeActivity.onAuthenticationResult(false, response?.msg
                        ?: "", 1002)
            }
        }
    }
}
