/*
 * Holds a trade-in lead id, a quote amount kept as a string, and its currency, mapped from JSON by
 * Gson and sent through a Parcel. The fields are written and read in the same order: lead id,
 * quote amount, then currency.
 */
package alrelio.android.consumer.diagnosis.tradeIn.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import alrelio.android.consumer.diagnosis.models.Currency

data class TradeInNewAmountData(
    @SerializedName("TradeInLeadUUID") var tradeInLeadUUID: String? = "",
    @SerializedName("QuoteAmount") var quoteAmount: String? = "",
    @SerializedName("currency") var currency: Currency?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(TradeInNewAmountData::class.java.classLoader)
    )

    /**
     * The order of these three writes must match the three reads in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tradeInLeadUUID)
        parcel.writeString(quoteAmount)
        parcel.writeParcelable(currency, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradeInNewAmountData> {
        override fun createFromParcel(parcel: Parcel): TradeInNewAmountData {
            return TradeInNewAmountData(parcel)
        }

        override fun newArray(size: Int): Array<TradeInNewAmountData?> {
            return arrayOfNulls(size)
        }
    }
}
