/*
 * Holds a charging state for Gson and Android Parcels: status and isCharging are written as a
 * presence int plus value, and chargingType as a plain string, in the order that
 * Creator.createFromParcel reads them back.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChargingEvent(
        @SerializedName("Status")
        var status: Int? = 0,
        @SerializedName("ChargingType")
        var chargingType: String? = null,
        @SerializedName("isCharging")
        var isCharging: Boolean? = null
) : BaseEvent() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status!!)
            }
            // writeString encodes null by itself, so chargingType needs no marker and is read back
            // with a bare readString.
            writeString(chargingType)

            if (isCharging == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean travels as an int, and the reader turns any nonzero value after a 1
                // marker into true.
                writeInt(if (isCharging!!) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChargingEvent> {
        override fun createFromParcel(parcel: Parcel): ChargingEvent = ChargingEvent(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()!=0
        )

        override fun newArray(size: Int): Array<ChargingEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargingEvent> = Creator()
    }


}
