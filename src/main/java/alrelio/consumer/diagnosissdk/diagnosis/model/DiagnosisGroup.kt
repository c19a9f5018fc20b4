/*
 * Bundles a numbered diagnosis group with its list of HistoryData and parcels them as one unit,
 * writing each HistoryData's own parcel form inline. The writer and Creator keep a mirrored order:
 * groupId with its presence flag, groupName, then the list with a presence flag, a count and a
 * flag per item.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

data class DiagnosisGroup(
        var groupId: Int? = 0,
        var groupName: String? = null,
        var historyData: List<HistoryData?>? = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null groupId writes only 0; a present one writes 1 and then the value, so 7 becomes 1,
        // 7.
        groupId.let {
            when (it) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                }
            }
        }
        parcel.writeString(groupName)
        historyData.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                // Each element gets its own 0/1 flag, so null entries survive the round trip. A
                // non-null item's fields follow directly, so the reader must call
                // HistoryData.CREATOR at exactly that point.
                for (data in it) {
                    if (data == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        data.writeToParcel(parcel, flags)
                    }
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DiagnosisGroup> {
        override fun createFromParcel(parcel: Parcel): DiagnosisGroup {
            return DiagnosisGroup(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt().let { size ->
                        ArrayList<HistoryData?>(size).apply {
                            for (i in 0 until size)
                                add(
                                        if (parcel.readInt() != 0)
                                            HistoryData.CREATOR.createFromParcel(parcel)
                                        else null
                                )
                        }
                    } else null
            )
        }

        override fun newArray(size: Int): Array<DiagnosisGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiagnosisGroup> = Creator()
    }
}
