/*
 * Parcelable holder for four memory figures kept as strings: type, total, available and used.
 * writeToParcel writes them in that order and Creator reads them back the same way, so reordering
 * either side swaps the values.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

class Memory(
        var type: String? = null,
        var totalMemory: String? = null,
        var availableMemory: String? = null,
        var usedMemory: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(totalMemory)
        parcel.writeString(availableMemory)
        parcel.writeString(usedMemory)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Memory> = Creator()
    }

    class Creator : Parcelable.Creator<Memory> {
        override fun createFromParcel(parcel: Parcel): Memory {
            // Kotlin evaluates arguments left to right, so these reads follow the write order;
            // null strings come back as null.
            return Memory(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Memory?> {
            return arrayOfNulls(size)
        }
    }
}
