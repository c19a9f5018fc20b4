/*
 * Carries a start timestamp and four integer counters across Android Parcel boundaries.
 * writeToParcel writes the fields in declaration order, and createFromParcel must read them back
 * in exactly that order.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

internal data class PartModel(
        val startTime: Long = System.currentTimeMillis(),
        var utime: Int = 0,
        var stime: Int = 0,
        var cutime: Int = 0,
        var cstime: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(startTime)
        out.writeInt(utime)
        out.writeInt(stime)
        out.writeInt(cutime)
        out.writeInt(cstime)
    }

    companion object CREATOR : Parcelable.Creator<PartModel> {
        override fun createFromParcel(parcel: Parcel): PartModel {
            // The read order must mirror writeToParcel: startTime as a long, then utime, stime,
            // cutime and cstime as ints; swapping any two would silently mix up the fields.
            return PartModel(parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PartModel?> {
            return arrayOfNulls(size)
        }
    }
}
