/*
 * A Parcelable battery snapshot whose writeToParcel and CREATOR must mirror each other field by
 * field. Each nullable number is preceded by an int flag, 0 for null and 1 for present, while the
 * strings are written directly. Adding or reordering a field needs the same change in both places,
 * or every later read shifts out of step.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

data class BatteryInfo(
    var level: Int? = 0,
    var temprature: Float? = 0F,
    var voltage: String? = "",
    var capacity: Double? = 0.0,
    var health: String? = "",
    var status: String? = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a null level with temprature 31.5 writes 0, then 1 followed by 31.5, with
        // no int slot for level.
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(requireNotNull(level))
        }
        if (temprature == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(requireNotNull(temprature))
        }
        parcel.writeString(voltage)
        if (capacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(requireNotNull(capacity))
        }
        parcel.writeString(health)
        parcel.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BatteryInfo> = object : Parcelable.Creator<BatteryInfo> {
            // Arguments are evaluated in order, so the reads follow the write order and line up
            // with the constructor's positional parameters.
            override fun createFromParcel(parcel: Parcel) = BatteryInfo(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readFloat()
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                parcel.readString(),
                parcel.readString()
            )
            // Used by Parcel when unmarshalling arrays; slots start as null.
            override fun newArray(size: Int): Array<BatteryInfo?> = arrayOfNulls(size)
        }
    }
}
