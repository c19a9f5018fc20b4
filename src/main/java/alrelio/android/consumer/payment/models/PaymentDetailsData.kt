/*
 * A plain Gson-mapped holder for a payment status, app and razorpayId, all nullable and mutable.
 */
package alrelio.android.consumer.payment.models

import com.google.gson.annotations.SerializedName

data class PaymentDetailsData(
    @SerializedName("status")
    var status: String?,

    @SerializedName("app")
    var app: String?,

    @SerializedName("razorpayId")
    var razorpayId: String?,
) {
}
