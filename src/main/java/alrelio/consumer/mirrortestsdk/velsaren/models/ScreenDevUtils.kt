/*
 * Carries a hex code, a list of detection model names and an image count in mutable fields, and
 * passes them between Android components as a Parcelable. writeToParcel writes the string, the
 * list, then a presence flag and the count, and Creator reads them back in that same order.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class ScreenDevUtils(
    var hexCode: String? = null,
    var screenDetectionModelName: ArrayList<String>? = null,
    var noOfImagesToCapture: Int? = 10
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hexCode)
        parcel.writeStringList(screenDetectionModelName)
        // A leading 0/1 flag marks whether the optional count follows
        val noOfImagesToCapture = this.noOfImagesToCapture
        if (noOfImagesToCapture == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(noOfImagesToCapture)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ScreenDevUtils> {
        override fun createFromParcel(parcel: Parcel): ScreenDevUtils {
            return ScreenDevUtils(
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ScreenDevUtils?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenDevUtils> = ScreenDevUtils.Creator()
    }
}
