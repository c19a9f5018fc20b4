/*
 * One FAQ entry whose title and body Gson maps from JSON, plus an isExpanded flag that defaults to
 * false; all three fields are written to and read from a Parcel in the same order.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FAQData(
        @SerializedName("title")
        var title: String?="",
        @SerializedName("body")
        var  body: String?="",
        var  isExpanded: Boolean = false
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        // The flag is stored as an int, 1 for true and 0 for false; createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (isExpanded) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FAQData> {
        override fun createFromParcel(parcel: Parcel): FAQData {
            return FAQData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FAQData?> {
            return arrayOfNulls(size)
        }
    }


}
