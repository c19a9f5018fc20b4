/*
 * Builds the options for a Razorpay checkout from the string extras given to the class, then opens
 * it over the activity. startPayment reads every extra first, sets the key and logo on a new
 * Checkout, fills the general, notes, prefill and theme objects, and calls open last.
 */
package app.payment.checkout

import androidx.core.content.ContextCompat
import com.razorpay.Checkout
import com.alrelio.kaspersky.welratia.R
import org.json.JSONObject
import alrelio.android.consumer.payment.common.CommonPaymentActivity
import alrelio.android.consumer.payment.util.getExtra
import alrelio.android.consumer.payment.util.getExtraOrDefault

class PaymentCheckout constructor(paymentActivity: CommonPaymentActivity, extras: HashMap<String, Any?>) {

  private var activity: CommonPaymentActivity = paymentActivity
  private var extras: HashMap<String, Any?> = extras

  fun startPayment() {
    val paymentKey = extras.getExtra("PaymentApiKey") as String?
    val paymentDescription = extras.getExtra("PaymentDescription") as String?
    val paymentAmount = extras.getExtra("PaymentAmount") as String?
    val paymentLinkId = extras.getExtra("PaymentProcessID") as String?
    val emailId = extras.getExtra("emailId") as String?
    val contactPhone = extras.getExtra("PhoneNumber") as String?
    val consumerName = extras.getExtra("name") as String?
    val paymentOrderId = extras.getExtra("OrderID") as String?
    val checkout = Checkout()
    // Each string extra goes through takeIf and elvis, so a missing or an empty value both become
    // an empty string; a null PaymentApiKey, for example, sets the key to "".
    checkout.setKeyID(paymentKey?.takeIf { it.isNotEmpty() } ?: "")
    checkout.setImage(R.mipmap.ic_launcher)
    try {
      //Create Razorpay checkout options
      val options = JSONObject()

      //General Payment Details
      options.put("description", (paymentDescription?.takeIf { it.isNotEmpty() } ?: ""))
      options.put("currency", "INR")
      options.put("amount", (paymentAmount?.takeIf { it.isNotEmpty() } ?: ""))
      options.put("name", activity.getString(R.string.app_name))
      // order_id is sent only for a non-empty OrderID; otherwise the options carry no order
      // reference.
      if (paymentOrderId != null && paymentOrderId.isNotEmpty()) {
        options.put("order_id", paymentOrderId)
      }
      //Add Refrence Key Details
      val refrenceData = JSONObject()
      refrenceData.put("ConsumerID", extras.getExtraOrDefault("ConsumerID",0).toInt())
      refrenceData.put("ConsumerServiceRequestID", extras.getExtra("ConsumerServiceRequestID"))
      options.put("notes", refrenceData)

      // These entries are added after notes was attached, and they still appear under notes
      // because put keeps the same refrenceData object.
      refrenceData.put("id", (paymentLinkId?.takeIf { it.isNotEmpty() } ?: ""))
      refrenceData.put("app", activity.getString(R.string.rest_client_app_name))

      //Contact Details
      val prefill = JSONObject()
      prefill.put("email", (emailId?.takeIf { it.isNotEmpty() } ?: ""))
      prefill.put("contact", (contactPhone?.takeIf { it.isNotEmpty() } ?: ""))
      prefill.put("name", (consumerName?.takeIf { it.isNotEmpty() } ?: ""))

      //add Contact details
      options.put("prefill", prefill)

      val theme = JSONObject()
      // An opaque ARGB color gives eight hex digits, so 0xFF3F51B5 becomes ff3f51b5, and
      // substring(2) drops the alpha pair to leave #3f51b5; this relies on the alpha byte being at
      // least 0x10.
      val color = Integer.toHexString(ContextCompat.getColor(activity, R.color.colorPrimary))
      //HexaColor code
      theme.put("color", "#" + color.substring(2))

      //add theme
      options.put("theme", theme)
      // Any exception while building the options or opening the checkout is caught and dropped, so
      // startPayment simply returns.
      checkout.open(activity, options)
    } catch (e: Exception) {
    }
  }
}
