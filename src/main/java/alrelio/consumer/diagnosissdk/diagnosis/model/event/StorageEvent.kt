/*
 * Holds a status code with total and available storage figures as Floats, keyed for Gson JSON and
 * passed through Android Parcels with a presence flag before each field.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StorageEvent(
    @field:SerializedName("Status")
    var status: Int? = 0,

    @field:SerializedName("Total")
    var total: Float? = 0f,

    @field:SerializedName("Available")
    var available: Float? = 0f
) : BaseEvent(), Parcelable {
    /**
     * Writes status as an Int and both sizes as Floats, each preceded by 1 when present, or a lone
     * 0 when null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        status?.let {
            out.writeInt(1)
            out.writeInt(status!!)
        } ?: run { out.writeInt(0) }
        total?.let {
            out.writeInt(1)
            out.writeFloat(total!!)
        } ?: run { out.writeInt(0) }
        available?.let {
            out.writeInt(1)
            out.writeFloat(available!!)
        } ?: run { out.writeInt(0) }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<StorageEvent> {
        override fun createFromParcel(parcel: Parcel): StorageEvent {
            // Each condition reads the flag before its branch reads the value, so the Int and
            // Float reads must stay in write order.
            return StorageEvent(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<StorageEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorageEvent> = StorageEvent.Creator()
    }
}
