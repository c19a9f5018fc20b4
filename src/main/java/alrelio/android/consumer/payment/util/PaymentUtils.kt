/*
 * Builds and reads the key-value maps that carry payment data, formats the amount label, and
 * drives the exit-payment dialog and the result check. createPaymentMap turns a payable amount
 * into a map, and buildPaymentExtras reads keys such as those through getExtra to assemble the
 * request for a completed payment. createPaymentResultIntent packs the result into an Intent, and
 * onPaymentStatusCheck reads payment_status back to pick a callback.
 */
package alrelio.android.consumer.payment.util

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alrelio.kaspersky.welratia.R
import app.config.FeatureFlags
import app.config.AppHelper
import app.config.formatCurrency
import alrelio.android.consumer.data.models.ConsumerAddress
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.insurance.models.PlanDetail
import alrelio.android.consumer.insurance.models.PlanPurchaseConsumerAddressParams
import alrelio.android.consumer.insurance.planCustomisation.ParcelableWrapperForQAList
import alrelio.android.consumer.payment.models.ConsumerPayableAmount
import alrelio.base.sdk.util.dpToPx

/**
 * Every key except OrderID is always present and holds null when payableAmount or that field is
 * null.
 */
fun createPaymentMap(
    payableAmount: ConsumerPayableAmount?
): HashMap<String, Any?> {
    val hashmap =  hashMapOf<String, Any?>()
    hashmap["CountryID"] = payableAmount?.countryID
    hashmap["CurrencyID"] = payableAmount?.currencyID
    hashmap["CurrencyCode"] = payableAmount?.currencyCode
    hashmap["currency"] = payableAmount?.currency
    hashmap["PaymentAmount"] = payableAmount?.amount
    hashmap["PaymentApiKey"] = payableAmount?.apiKey
    hashmap["PaymentProcessID"] = payableAmount?.id
    hashmap["StripeClientSecret"] = payableAmount?.stripe?.clientSecret
    if (payableAmount != null && payableAmount.orderID.isNullOrEmpty().not()) {
        hashmap["OrderID"] = payableAmount.orderID
    }


    // The list always has exactly one entry: the gateway name, or an empty string when there is
    // none.
    val gatewayList = arrayListOf<String>()
    payableAmount?.gateway?.let { gatewayList.add(it) } ?: gatewayList.add("")
    hashmap["PaymentGatewayList"] = gatewayList

    return hashmap
}

/**
 * Returns null when the key is null or empty, the map is null, the key is absent, or the stored
 * value is null; the cast is unchecked, so a wrong T only fails where the value is used.
 */
fun <T: Any?> HashMap<String, Any?>?.getExtra(key: String?): T? = if(key == null || key.isNullOrEmpty() || this == null || !this.containsKey(key)) null else this[key] as T

/**
 * Because getExtra also returns null for a stored null, the default replaces both missing and null
 * entries; for example, a CountryID mapped to null yields 0.
 */
fun <T: Any?> HashMap<String, Any?>?.getExtraOrDefault(key: String?, defValue: T): T = this.getExtra<T>(key)
    ?: defValue

/**
 * Copies selected entries into a new request map, renaming some keys and skipping optional ones
 * that are null, empty or -1, and it also mutates the PlanDetail objects in PlanArray in place.
 */
fun buildPaymentExtras(from: HashMap<String, Any?>, completedPaymentID: String): HashMap<String, Any?> {
    val to = hashMapOf<String, Any?>()

    val paymentGatewayList = from.getExtra<ArrayList<String>>("PaymentGatewayList")
    // intentID is set only when the first gateway is exactly "stripe", so a list of [""] skips it.
    if (paymentGatewayList?.isNullOrEmpty() == false && paymentGatewayList[0] == "stripe") {
        to["intentID"] = completedPaymentID
    }
    to["description"] = from.getExtra<String>("PaymentDescription")?.let {
        it
    } ?: ""
    val planArray = from.getExtra<ArrayList<PlanDetail>>("PlanArray")
    val consumerServiceRequestID = from.getExtra<Int>("ConsumerServiceRequestID")
    // A missing or zero ConsumerServiceRequestID takes the plan-purchase branch with
    // DateOfPurchase, PlanArray and Status (default 0); otherwise only the request ID is copied.
    if (consumerServiceRequestID == null || consumerServiceRequestID == 0) {
        to["DeviceDateOfPurchase"] = from.getExtra<String>("DateOfPurchase")?.let { it } ?: ""
        if (planArray?.isNullOrEmpty() == false) to["PlanArray"] = planArray
        to["Status"] = from.getExtraOrDefault("Status", 0)
    } else to["ConsumerServiceRequestID"] = consumerServiceRequestID
    val consumerProduct = from.getExtra<ConsumerProduct>("ConsumerProduct")

    to["ConsumerID"] = consumerProduct?.consumerID
    to["amount"] =
        (from.getExtra<String>("PaymentAmount")
            ?: "")
    to["ProductPurchaseCost"] =
        (from.getExtra<String>("ProductPurchaseCost")
            ?: "")

    to["ConsumerProductID"] = consumerProduct?.consumerProductID

    val paymentProcessID =
        from.getExtra<String>("PaymentProcessID") ?: ""
    to["PaymentProcessID"] = paymentProcessID
    to["id"] = paymentProcessID
    to["paymentID"] = completedPaymentID

    to["CountryID"] = from.getExtraOrDefault("CountryID", 0)
    to["CurrencyID"] = from.getExtraOrDefault("CurrencyID", 0)
    val zipCode = from.getExtra<String>("Zipcode")
    if (zipCode.isNullOrEmpty().not()) {
        to["Zipcode"] = zipCode
    }
    // A valid StateCode fills both StateCode and StateID, but a StateID entry read below
    // overwrites it; for example, StateCode 5 with StateID 7 sends StateID 7.
    val stateCode = from.getExtra<Int>("StateCode")
    if (stateCode != null && stateCode != -1) {
        to["StateCode"] = stateCode
        to["StateID"] = stateCode
    }
    val mirrorTestId = from.getExtra<String>("MirrorTestReferenceId")
    if (mirrorTestId.isNullOrEmpty().not()) {
        to["MirrorTestReferenceID"] = mirrorTestId
        to["DiagnosisUniqueID"] = System.currentTimeMillis()
    }
    val diagnosisUUID = from.getExtra<String>("diagnosisUUID")
    if (diagnosisUUID.isNullOrEmpty().not()) {
        to["DiagnosisUUID"] = diagnosisUUID
    }

    val orderID = from.getExtra<String>("OrderID")
    if (orderID.isNullOrEmpty().not()) {
        to["OrderID"] = orderID
    }
    val state = from.getExtra<String>("State")
    if (state.isNullOrEmpty().not()) {
        to["State"] = state
    }
    val stateId = from.getExtra<Int>("StateID")
    if (stateId != null && stateId != -1) {
        to["StateID"] = stateId
    }

    val city = from.getExtra<String>("City")
    if (city.isNullOrEmpty().not()) {
        to["City"] = city
    }

    // This starts as the stored ConsumerFavLocID or an empty string, and it is replaced further
    // down when a plan address is chosen.
    to["ConsumerFavouriteLocationID"] =
        from.getExtraOrDefault("ConsumerFavLocID", "")

    val customPlanAnswers =
        from.getExtra<List<ParcelableWrapperForQAList>>("CustomPlanAnswer")

    // The map already holds this same planArray reference, so the answers set here still show in
    // the result, and a plan with no matching answers gets null.
    if (!planArray.isNullOrEmpty() && !customPlanAnswers.isNullOrEmpty()
    ) {
        val mapped = customPlanAnswers.groupBy { it.planID }
        for (each in planArray) {
            each.customPlanAnswers = mapped[each.planID]?.map { it.questionAnswer }
        }
    }

    // A missing currency becomes an empty string; otherwise it is lowercased, so USD becomes usd.
    to["currency"] =
        from.getExtraOrDefault("currency", "").lowercase()

    val serviceID = from.getExtra<Int>("ServiceTypeId")
    if (serviceID != null && serviceID != 0) {
        to["ServiceTypeID"] = serviceID
    }


    val activationCodeList = from.getExtra<ArrayList<String>>("ActivationCodes")
    if (activationCodeList.isNullOrEmpty().not()) {
        to["ChangeStatus"] = 2
        to["ActivationCodes"] = activationCodeList
    }

    // Fill the consumer address fields required for the payment from the address chosen for the plan
    val paramList: ArrayList<PlanPurchaseConsumerAddressParams>? = from.getExtra<ArrayList<PlanPurchaseConsumerAddressParams>?>(
        "required_payment_param_list")
    val selectedAddress = from.getExtra<ConsumerAddress?>(
        "consumer_address_on_plan")
    // Address fields are filled only when both the chosen address and a non-empty parameter list
    // exist, and the address's location ID then wins over the value set above.
    if ((selectedAddress != null) && (paramList != null) && paramList.isNotEmpty()) {
        to["ConsumerAddress"] = AppHelper.fillAddressParams(paramList,
            selectedAddress, hashMapOf())
        to["ConsumerFavouriteLocationID"] = selectedAddress.consumerFavouriteLocationID
    }

    return to
}

/**
 * Extras go in as a Serializable HashMap only when non-null, while the status and failure reason
 * are always set.
 */
fun createPaymentResultIntent(resultCode: Int, extras: HashMap<String, Any?>?, failureReason: String): Intent = Intent().apply {
    putExtra("payment_status", resultCode)
    if (extras != null) {
        putExtra("hashmap_extra", extras)
    }
    putExtra("payment_failure_reason", failureReason)
}

fun getPaymentDescription(context: Context?, payableAmount: Double, gateway: String?, serviceTypeId: Int, currency: String?): String {
    var amount = ""
    // Gateway names match case-insensitively. Razorpay and Stripe amounts are divided by 100 and
    // formatted with an empty currency, so 1999.0 gives 19.99. Other gateways use the amount and
    // currency as given, and a null gateway returns an empty string.
    when (gateway?.lowercase()) {
        null -> amount = ""
        "razorpay".lowercase(), "stripe".lowercase() -> amount = formatCurrency(context, serviceTypeId, "", payableAmount.div(100))
        else -> amount = formatCurrency(context, serviceTypeId, currency, payableAmount)

    }

    return amount
}

/**
 * Fills the caller's dialog with the action bottom-sheet layout, hides its title, and sizes the
 * message at 18sp on tablets or 24sp elsewhere; on tablets the window is also fixed at 300dp wide.
 */
fun showExitPaymentDialog(context: Context, dialog: Dialog, yesRunnable: Runnable) {
    val exitDialogView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_with_actions, null, false)
    exitDialogView.findViewById<View>(R.id.llBottomSheetTitle).visibility = View.GONE
    (exitDialogView.findViewById<View>(R.id.tvBottomSheetDescription) as TextView).setText(context.getString(R.string.are_you_sure_exit_payment))
    (exitDialogView.findViewById<View>(R.id.tvBottomSheetDescription) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, if (FeatureFlags.isTablet) 18f else 24f)
    // Both buttons share one listener, which tells them apart by view ID.
    val onExitDialogButtonClick = View.OnClickListener { v -> onExitDialogButtonClick(dialog, yesRunnable, v) }
    exitDialogView.findViewById<View>(R.id.btnYes).setOnClickListener(onExitDialogButtonClick)
    exitDialogView.findViewById<View>(R.id.btnNo).setOnClickListener(onExitDialogButtonClick)
    dialog.setContentView(exitDialogView)
    if (FeatureFlags.isTablet) {
        dialog.window?.setLayout(dpToPx(300f, context), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    dialog.show()
}

/**
 * Yes dismisses the dialog before running yesRunnable, No only dismisses it, and any other view ID
 * does nothing.
 */
private fun onExitDialogButtonClick(dialog: Dialog, yesRunnable: Runnable, v: View) {
    when (v.id) {
        R.id.btnYes -> {
            dialog.dismiss()
            yesRunnable.run()
        }
        R.id.btnNo -> {
            dialog.dismiss()
        }
    }
}

/**
 * A null intent or a missing payment_status extra counts as 0 and runs failureRunnable.
 */
fun onPaymentStatusCheck(intent: Intent?, successRunnable: Runnable, failureRunnable: Runnable) {
    // 1007 marks a successful payment
    when (intent?.getIntExtra("payment_status", 0) ?: 0) {
        1007 -> successRunnable.run()
        else -> failureRunnable.run()
    }
}
