/*
 * Carries a video URL string and an optional list of instruction strings through a Parcel, writing
 * and reading both fields in the same order.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class IntroductionData(
    val videoURL: String? = "",
    val instructions: ArrayList<String>? = null
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoURL)
        // A null list is written as a -1 length, and createStringArrayList then returns null, so
        // null stays distinct from an empty list.
        parcel.writeStringList(instructions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<IntroductionData> {
        override fun createFromParcel(parcel: Parcel): IntroductionData {
            val videoURL = parcel.readString()
            val instructions = parcel.createStringArrayList()

            return IntroductionData(videoURL, instructions)
        }

        override fun newArray(size: Int): Array<IntroductionData?> {
            return arrayOfNulls(size)
        }
    }

}
