/*
 * Holds one section entry, made of an optional int image value and three strings from JSON, and
 * flattens it to a Parcel so it can travel inside SectionList. The int goes out as a presence
 * marker and its value, then the strings follow in order, and the Parcel constructor mirrors that
 * order exactly.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SectionData(
    var imageNew : Int? = 0,
    @SerializedName("image")
    var image : String?="",
    @SerializedName("text1")
    var text1 : String?="",
    @SerializedName("text2")
    var text2 : String?=""
) : Parcelable {
    /**
     * The marker is read first, so the second readInt runs only when the marker is non-zero.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest : Parcel, flags : Int) {
        // A leading 0/1 marks whether the nullable value follows
        val imageNew = imageNew
        if (imageNew == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(imageNew)
        }
        dest.writeString(image)
        dest.writeString(text1)
        dest.writeString(text2)
    }

    override fun describeContents() : Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionData> {
        override fun createFromParcel(parcel: Parcel): SectionData {
            return SectionData(parcel)
        }

        override fun newArray(size: Int): Array<SectionData?> {
            return arrayOfNulls(size)
        }
    }

}
