/*
 * Holds a charge result that Gson parses from the PaymentProcessID, PaymentID and Status keys, and
 * lets it travel between Android components as a Parcelable.
 */
package alrelio.android.consumer.payment.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChargeResponse(
    @SerializedName("PaymentProcessID")
    val paymentProcessID: String? = "",

    @SerializedName("PaymentID")
    val paymentID: String? = "",

    @SerializedName("Status")
    val status: String? = ""
): Parcelable {

    /**
     * The field order here must match the reads in createFromParcel, and a null string round-trips
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentProcessID)
        parcel.writeString(paymentID)
        parcel.writeString(status)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChargeResponse> {
        override fun createFromParcel(parcel: Parcel): ChargeResponse {
            return ChargeResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChargeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
