/*
 * Carries one nullable integer, filled by Gson from the highRiskRequest JSON key, and passes it
 * through an Android Parcel as a flag-then-value pair that createFromParcel reads back in the same
 * order.
 */
package alrelio.android.consumer.service.models.claimFulfilment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HighRiskResponse(

    @SerializedName("highRiskRequest")
    var highRiskRequest: Int? = 0

) : Parcelable {

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local val so the null check can smart-cast it to Int, which the mutable
        // property itself does not allow.
        val highRiskRequest = highRiskRequest
        if (highRiskRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(highRiskRequest)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HighRiskResponse> {
        override fun createFromParcel(parcel: Parcel): HighRiskResponse {
            return HighRiskResponse(
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<HighRiskResponse?> {
            return arrayOfNulls(size)
        }
    }
}
