/*
 * Describes one payout option as four nullable strings that Gson fills from capitalised JSON keys.
 * It moves through an Android Parcel by writing the strings in field order and reading them back
 * into the constructor in that same order.
 */
package alrelio.android.consumer.service.models.claimFulfilment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PayoutModes(

    @SerializedName("PaymentMode")
    var paymentMode: String? = "",
    @SerializedName("DisplayText")
    var displayText: String? = "",
    @SerializedName("PaymentModeID")
    var paymentModeID: String? = "",
    @SerializedName("Description")
    var description: String? = ""

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no presence flag because writeString records null itself; reordering these
        // writes without matching createFromParcel would put values into the wrong fields.
        parcel.writeString(paymentMode)
        parcel.writeString(displayText)
        parcel.writeString(paymentModeID)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayoutModes> {
        override fun createFromParcel(parcel: Parcel): PayoutModes {
            return PayoutModes(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<PayoutModes?> {
            return arrayOfNulls(size)
        }
    }
}
