/*
 * A Kotlin data class that maps a currency's id, code, symbol and name from the server's
 * capitalised keys. Every property has a default, so a no-argument constructor exists for Gson and
 * for callers. It is Parcelable by hand: writeToParcel and the nested Creator share the field
 * order id, code, symbol, name.
 */
package alrelio.android.consumer.diagnosis.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A currency entry of the server's "currency" / "currencies" objects (a country's currencies, the
 * currency of a trade-in amount). Callers read its code to format amounts.
 */
data class Currency(
        @SerializedName("CurrencyID")
        var currencyID: Int = 0,
        @SerializedName("CurrencyCode")
        var currencyCode: String? = null,
        @SerializedName("CurrencySymbol")
        var currencySymbol: String? = null,
        @SerializedName("CurrencyName")
        var currencyName: String? = null) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Currency> = Creator()
    }

    class Creator : Parcelable.Creator<Currency> {
        // Reads fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): Currency = Currency(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        /**
         * Every slot of the new array starts as null until the framework fills it.
         */
        override fun newArray(size: Int): Array<Currency?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(currencyID)
        dest.writeString(currencyCode)
        dest.writeString(currencySymbol)
        dest.writeString(currencyName)
    }
}
