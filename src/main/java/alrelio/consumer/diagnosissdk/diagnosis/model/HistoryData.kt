/*
 * Parcelable history entry holding a name, a nullable status, an optional list of events and an
 * expanded flag. writeToParcel and Creator.createFromParcel must handle the same fields in the
 * same order: name, then status behind a presence flag, then eventData behind a presence flag and
 * a size, then isExpanded.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable
import alrelio.consumer.diagnosissdk.diagnosis.model.info.EventInfo

data class HistoryData(var name: String? = null,
                       var status: Int? = 0,
                       var eventData: ArrayList<EventInfo>? = null,
                       var isExpanded: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryData> = Creator()
    }

    class Creator : Parcelable.Creator<HistoryData> {
        override fun createFromParcel(parcel: Parcel): HistoryData {
            val name = parcel.readString()
            // Each nullable value is preceded by a presence flag
            val status = if (parcel.readInt() == 0) null else parcel.readInt()
            var eventData: ArrayList<EventInfo>? = null
            if (parcel.readInt() != 0) {
                // The size is read only when the flag is nonzero, so a null list (flag 0) and an
                // empty list (flag 1, size 0) stay distinct.
                val size = parcel.readInt()
                eventData = ArrayList(size)
                for (index in 0 until size) {
                    // Each EventInfo is read from the same parcel, so its own write and read must
                    // consume the same data.
                    eventData.add(EventInfo.CREATOR.createFromParcel(parcel))
                }
            }
            // Any nonzero int reads as true; writeToParcel writes only 1 or 0.
            val isExpanded = parcel.readInt() != 0
            return HistoryData(name, status, eventData, isExpanded)
        }

        override fun newArray(size: Int): Array<HistoryData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // Local copy lets the null check smart-cast the mutable property.
        val status = status
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        val eventData = eventData
        if (eventData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(eventData.size)
            for (info in eventData) {
                info.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (isExpanded) 1 else 0)
    }
}
