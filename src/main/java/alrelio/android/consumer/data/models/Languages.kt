/*
 * A language entry with a numeric ID, a code and a name, made Parcelable by hand; LanguageID is a
 * non-null Int defaulting to 0, while the code and name default to null.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable

data class Languages(
        var LanguageID:Int=0,
        val LanguageCode: String?=null,
        val Name:String?=null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(LanguageID)
        parcel.writeString(LanguageCode)
        parcel.writeString(Name)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Languages> {
        /**
         * Reads the int first and then the two strings, matching writeToParcel; a different order
         * would misread the parcel.
         */
        override fun createFromParcel(parcel: Parcel): Languages {
            return Languages(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Languages?> {
            return arrayOfNulls(size)
        }
    }

}
