/*
 * Pairs a status code with one Float reading, named Status and Value for Gson, and parcels both
 * behind a presence flag so null values survive the round trip.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ValueEvent(
    @field:SerializedName("Status")
    var status: Int? = 0,

    @field:SerializedName("Value")
    var value: Float? = 0F
) : BaseEvent(), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        status?.let {
            out.writeInt(1)
            out.writeInt(status!!)
        } ?: run { out.writeInt(0) }
        value?.let {
            out.writeInt(1)
            out.writeFloat(value!!)
        } ?: run { out.writeInt(0) }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ValueEvent> {
        override fun createFromParcel(parcel: Parcel): ValueEvent {
            // Reads in write order: a flag then an Int for status, and a flag then a Float for
            // value. A 0 flag yields null rather than the constructor default.
            return ValueEvent(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<ValueEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValueEvent> = ValueEvent.Creator()
    }
}
