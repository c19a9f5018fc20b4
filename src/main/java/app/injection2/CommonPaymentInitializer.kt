/*
 * Runs payment setup without a screen of its own, acting as the BaseView of PaymentInitPresenter
 * and sending progress and toasts to the given activity. loadConsumerProfile leads through the
 * presenter to proceedToPayment, which starts CommonPaymentActivity for result.
 * requestPayableAmount leads to setPayableAmount or showPaymentError, which report through
 * callback. The extras field is shared: each entry point replaces it, and errors report whichever
 * map was stored last.
 */
package app.injection2

import android.content.Intent
import androidx.core.app.ActivityCompat
import mvp.BaseView
import di.DaggerConsumerComponent
import modules.FirstBootWorkerModule
import io.reactivex.rxjava3.core.Flowable
import app.analytics.PaymentCallback
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.data.models.Consumer
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.insurance.models.PlanDetail
import alrelio.android.consumer.payment.common.CommonPaymentActivity
import alrelio.android.consumer.payment.models.ConsumerPayableAmount
import alrelio.android.consumer.payment.util.createPaymentMap
import alrelio.android.consumer.payment.util.getExtraOrDefault
import alrelio.android.consumer.webservice.model.AlrelioResponse
import app.config.AppHelper
import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as a headless BaseView that drives the payment setup for the given activity and reports
 * results through callback.
 */
class CommonPaymentInitializer(
    private var activity: BaseActivity?,
    private val requestCode: Int,
    private val callback: PaymentCallback
) : BaseView {
    
    /**
     * This is lateinit, so any call that reaches the presenter before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PaymentInitPresenter
    private var extras = HashMap<String, Any>()

    init {
        injectDependencies()
    }

    private fun injectDependencies() {
        val consumerComponent = DaggerConsumerComponent.builder().setAppModule(activity?.baseActivityComponent)
            .setRepositoryModule(FirstBootWorkerModule(this)).build()
        consumerComponent.inject(this)
    }

    fun requestPayableAmount(consumerPayableCall: Flowable<AlrelioResponse<ConsumerPayableAmount>>) {
        presenter.fetchPayableAmount(consumerPayableCall)
    }

    /**
     * Stores extras first so that a later showPaymentError reports this map. On success the
     * presenter passes it on to proceedToPayment.
     */
    fun loadConsumerProfile(extras: HashMap<String, Any>) {
        this.extras = extras
        presenter.fetchConsumerProfile(extras)
    }

    fun proceedToPayment(consumer: Consumer?, extras: HashMap<String, Any>?) {
        // Does nothing when either the consumer or the map is null, so no activity is started.
        consumer ?: return
        extras ?: return
        extras["name"] = consumer.name
        extras["PhoneNumber"] = consumer.mobileNo
        extras["emailId"] = consumer.emailID
        // Requires a ConsumerProduct under "ConsumerProduct", because a missing value fails this
        // non-null cast with an exception. PlanArray may be absent.
        val product = extras["ConsumerProduct"] as ConsumerProduct
        val plans = extras["PlanArray"] as ArrayList<PlanDetail>?
        presenter.trackPaymentInitiated(product, plans)

        // An absent flag defaults to true, so the payment info is posted unless a caller stored
        // false. Tracking and posting both run before the launch below.
        val shouldCallAddPaymentInfo = extras.asExtras().getExtraOrDefault("should_call_add_payment_info", true)
        if (shouldCallAddPaymentInfo) {
            presenter.postPaymentAction(extras)
        }
        val intent = Intent(activity, CommonPaymentActivity::class.java)
        intent.putExtra("hashmap_extra", extras)
        // With no activity nothing is launched, though tracking and posting have already run. The
        // result returns to the activity under requestCode.
        activity?.let {
            ActivityCompat.startActivityForResult(it, intent, requestCode, null)
        }
    }

    fun showPaymentError(reason: String) {
        callback.onPaymentError(reason, extras)
    }

    /**
     * Replaces the stored extras with the map built from the amount, so the callback and later
     * errors see this map.
     */
    fun setPayableAmount(consumerPayableAmount: ConsumerPayableAmount) {
        @Suppress("UNCHECKED_CAST")
        extras = createPaymentMap(consumerPayableAmount) as HashMap<String, Any>
        callback.onPayableAmountReceived(consumerPayableAmount, extras)
    }

    override fun showProgress() {
        if (activity != null && activity?.loadingDialog != null) {
            // Shows the dialog only when the activity has one that is not already showing, so
            // repeated calls do not reopen it. hideProgress mirrors this check.
            if (!activity?.loadingDialog?.isShowing!!) {
                activity?.showLoadingDialog("", false)
            }
        }
    }

    override fun hideProgress() {
        if (activity != null && activity?.loadingDialog != null) {
            if (activity?.loadingDialog?.isShowing!!) {
                activity?.dismissLoadingDialog()
            }
        }
    }

    override fun showToastMessage(message: String?, isError: Boolean) {
        activity?.let { AppHelper.showToast(it, message, 0, isError) }
    }

    override fun accessTokenExpired() {
        //Just a no-op
    }
}

/** The same map seen with nullable values, as the payment utilities take it. */
@Suppress("UNCHECKED_CAST")
private fun HashMap<String, Any>?.asExtras(): HashMap<String, Any?>? = this as HashMap<String, Any?>?
