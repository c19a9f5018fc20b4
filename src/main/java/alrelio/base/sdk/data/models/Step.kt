/*
 * Holds a description and text pair mapped from Gson names, and makes it parcelable in field
 * order.
 */
package alrelio.base.sdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Step(
    @SerializedName("StepDescription")
    val stepDescription: String,
    @SerializedName("StepText")
    val stepText: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stepDescription)
        dest.writeString(stepText)
    }

    companion object CREATOR : Parcelable.Creator<Step> {
        override fun createFromParcel(source: Parcel): Step {
            return Step(
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Step?> {
            return arrayOfNulls(size)
        }
    }
}
