/*
 * Carries a status code plus optional cover-screen and folding-screen status values, mapped to
 * JSON keys by Gson's SerializedName and sent between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the three fields in the same order, each
 * as a presence flag followed by its value.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatusEvent(
    @field:SerializedName("Status")
    var status: Int? = 0,

    @field:SerializedName("CoverScreenStatus")
    var coverScreenStatus: Int? = null,

    @field:SerializedName("FoldingScreenStatus")
    var foldingScreenStatus: Int? = null
) : BaseEvent(), Parcelable {
    /**
     * Each nullable Int becomes a flag then a value: status 3 writes 1, 3, while a null field
     * writes a single 0 and nothing after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        status?.let {
            out.writeInt(1)
            out.writeInt(status!!)
        } ?: run { out.writeInt(0) }
        coverScreenStatus?.let {
            out.writeInt(1)
            out.writeInt(coverScreenStatus!!)
        } ?: run { out.writeInt(0) }
        foldingScreenStatus?.let {
            out.writeInt(1)
            out.writeInt(foldingScreenStatus!!)
        } ?: run { out.writeInt(0) }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<StatusEvent> {
        override fun createFromParcel(parcel: Parcel): StatusEvent {
            return StatusEvent(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StatusEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusEvent> = StatusEvent.Creator()
    }
}
