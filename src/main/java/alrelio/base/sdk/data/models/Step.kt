package alrelio.base.sdk.data.models

import android.os.Parcel
import android.os.Parcelable
import zc.c_2

data class Step(
    @c_2("StepDescription")
    val stepDescription: String,
    @c_2("StepText")
    val stepText: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Both strings are written in constructor order and read back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stepDescription)
        dest.writeString(stepText)
    }

    companion object CREATOR : Parcelable.Creator<Step> {
        /**
         * The reads assert non-null, so a parcel holding a null string throws here.
         */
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
