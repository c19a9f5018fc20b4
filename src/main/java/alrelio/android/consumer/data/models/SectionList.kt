/*
 * Groups a header and a nullable list of SectionData for Gson parsing and Parcel transfer. Nested
 * entries are written inline through SectionData's own writeToParcel and read back through
 * SectionData.CREATOR. No class name is stored, so both sides must agree on the element layout.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SectionList(
    @SerializedName("SectionHeader")
    var sectionHeader: String? = "",
    @SerializedName("SectionList")
    var sectionData: ArrayList<SectionData?>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<SectionData?>(size)
            for (index in 0 until size) {
                // Each element's marker decides between a null slot and a full SectionData read,
                // which keeps list positions intact.
                list.add(if (parcel.readInt() == 0) null else SectionData.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionHeader)
        // List null marker, then size, then a null marker before each element
        val sectionData = sectionData
        // Example: header "A" with list [x, null] writes "A", 1, 2, 1, x's fields, 0. A null list
        // writes only "A", 0.
        if (sectionData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sectionData.size)
            for (data in sectionData) {
                if (data == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    data.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionList> {
        override fun createFromParcel(parcel: Parcel): SectionList {
            return SectionList(parcel)
        }

        override fun newArray(size: Int): Array<SectionList?> {
            return arrayOfNulls(size)
        }
    }
}
