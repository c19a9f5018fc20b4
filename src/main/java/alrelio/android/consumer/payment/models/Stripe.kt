/*
 * Carries a setup intent and client secret read by Gson, and is Parcelable so it can be passed in
 * an Intent or Bundle.
 */
package alrelio.android.consumer.payment.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Stripe(
    @SerializedName("setupIntent")
    val setupIntent: String? = "",

    @SerializedName("clientSecret")
    val clientSecret: String? = ""
) : Parcelable {

    /**
     * The two strings are written in the same order createFromParcel reads them, so swapping
     * either side would mix up the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(setupIntent)
        parcel.writeString(clientSecret)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Stripe> {
        override fun createFromParcel(parcel: Parcel): Stripe {
            return Stripe(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Stripe?> {
            return arrayOfNulls(size)
        }
    }
}
