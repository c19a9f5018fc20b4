/*
 * Holds one named feature flag that Gson maps from JSON and that can pass through a Parcel. The
 * feature name goes first, then the nullable flag as a presence int followed by a 1 or 0 value.
 * The Parcel constructor must read them back in that exact order.
 */
package alrelio.android.consumer.diagnosis.tradeIn.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeInFeatureFlagResponse(
    @SerializedName("Feature") var feature: String? = "",
    @SerializedName("Flag") var flag: Boolean? = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // A leading int marks whether the flag value follows
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * A true flag becomes ints 1, 1 and false becomes 1, 0, while null becomes a single 0 with no
     * value after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(feature)
        val value = flag
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (value) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradeInFeatureFlagResponse> {
        override fun createFromParcel(parcel: Parcel): TradeInFeatureFlagResponse {
            return TradeInFeatureFlagResponse(parcel)
        }

        override fun newArray(size: Int): Array<TradeInFeatureFlagResponse?> {
            return arrayOfNulls(size)
        }
    }
}
