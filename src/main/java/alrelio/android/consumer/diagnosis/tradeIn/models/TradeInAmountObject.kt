/*
 * Holds a minimum and a maximum amount that Gson parses and that is parceled as two doubles, each
 * after an int flag. A flag of 0 means the value is null and no double follows. createFromParcel
 * reads the values in the order writeToParcel writes them.
 */
package alrelio.android.consumer.diagnosis.tradeIn.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeInAmountObject(
    @SerializedName("MinAmount") var minAmount: Double? = 0.0,
    @SerializedName("MaxAmount") var maxAmount: Double? = 0.0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TradeInAmountObject> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            TradeInAmountObject(
                readInt().let { if (it == 0) null else parcel.readDouble() },
                readInt().let { if (it == 0) null else parcel.readDouble() })

        }

        override fun newArray(size: Int): Array<TradeInAmountObject?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Example: minAmount 120.5 and maxAmount null are written as int 1, double 120.5, int 0.
        if (this@TradeInAmountObject.minAmount == null)
            writeInt(0)
        else {
            writeInt(1)
            writeDouble(this@TradeInAmountObject.minAmount!!)
        }

        if (this@TradeInAmountObject.maxAmount == null)
            writeInt(0)
        else {
            writeInt(1)
            writeDouble(this@TradeInAmountObject.maxAmount!!)
        }
    }

}
