/*
 * Carries the diagnosis amount for a trade-in as an object that Gson maps from JSON and that can
 * also pass through an Android Parcel. The nested amount is written after an int presence marker,
 * and the Parcel constructor reads that marker first, so both sides must keep the same order.
 */
package alrelio.android.consumer.diagnosis.tradeIn.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeInAmountResponse(
    @SerializedName("wDiagnosisAmount") var wDiagnosisAmount: TradeInAmountObject? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // A leading int marks whether the amount object follows
        if (parcel.readInt() == 0) null else TradeInAmountObject.CREATOR.createFromParcel(parcel)
    )

    /**
     * Writes 0 for a null amount, otherwise 1 followed by the amount's own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val amount = wDiagnosisAmount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradeInAmountResponse> {
        override fun createFromParcel(parcel: Parcel): TradeInAmountResponse {
            return TradeInAmountResponse(parcel)
        }

        override fun newArray(size: Int): Array<TradeInAmountResponse?> {
            return arrayOfNulls(size)
        }
    }
}
