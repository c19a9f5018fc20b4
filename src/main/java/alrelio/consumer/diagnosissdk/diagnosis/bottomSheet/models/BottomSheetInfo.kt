/*
 * Carries the content of a bottom sheet (texts, image paths, drawable ids, button labels and a
 * button-swap flag) and makes it Parcelable so it can travel in an Intent or Bundle. writeToParcel
 * and Creator.createFromParcel must handle the fields in exactly the same order. A nullable Int is
 * written as a presence flag followed by its value, a String goes through writeString, and the
 * Boolean is written as 1 or 0. CREATOR is the static field Android looks up when it rebuilds the
 * object from a parcel.
 */
package alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models

import android.os.Parcel
import android.os.Parcelable

data class BottomSheetInfo(var id: Int? = 0,
                           var title: String? = null,
                           var description: String? = null,
                           var imagePath: String? = null,
                           var imageDrawable: Int? = 0,
                           var btnRightText: String? = null,
                           var btnLeftText: String? = null,
                           var dndImagePath: String? = null,
                           var imageSmallIconDrawable: Int? = 0,
                           var swapYesNoButtons: Boolean = true) : Parcelable {
    /**
     * Takes only non-null values and leaves swapYesNoButtons at its default of true.
     */
    constructor(id: Int, title: String, description: String, imagePath: String, imageDrawable: Int, btnRightText: String, btnLeftText: String, dndImagePath: String, imageSmallIconDrawable: Int) : this() {
        this.id = id
        this.title = title
        this.description = description
        this.imagePath = imagePath
        this.imageDrawable = imageDrawable
        this.btnRightText = btnRightText
        this.btnLeftText = btnLeftText
        this.dndImagePath = dndImagePath
        this.imageSmallIconDrawable = imageSmallIconDrawable
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 flag marks null and a 1 flag comes before the value, so id 0 is written as 1 then 0
        // and reads back as 0 rather than null.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id!!)
        }
        out.writeString(title)
        out.writeString(description)
        out.writeString(imagePath)
        if (imageDrawable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(imageDrawable!!)
        }
        out.writeString(btnRightText)
        out.writeString(btnLeftText)
        out.writeString(dndImagePath)
        if (imageSmallIconDrawable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(imageSmallIconDrawable!!)
        }
        out.writeInt(if (swapYesNoButtons) 1 else 0)
    }

    class Creator : Parcelable.Creator<BottomSheetInfo> {
        override fun createFromParcel(parcel: Parcel): BottomSheetInfo {
            // Kotlin evaluates arguments left to right, so each readInt and readString consumes
            // the parcel in the order writeToParcel wrote it; reordering these arguments would
            // shift every later field.
            val info = BottomSheetInfo(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0
            )
            return info
        }

        override fun newArray(size: Int): Array<BottomSheetInfo?> {
            return arrayOfNulls<BottomSheetInfo?>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetInfo> = Creator()
    }
}
