/*
 * Holds an image-classification verdict: whether the image was accepted, its title and error
 * texts, and whether and where to show an annotated image. writeToParcel and the private
 * constructor must keep the same field order, with the two nullable booleans each taking a
 * presence flag and a value.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class ClassifyImage(
    var imageAccepted: Boolean? = false,
    var tittle: String? = "",
    var errorMessage: String? = "",
    var showAnnotatedImage: Boolean? = false,
    var annotatedImageUrl: String? = ""
) : Parcelable {
    /**
     * A nullable boolean reads as two ints, the flag and then 1 or 0; a missing value comes back
     * as null, not as the false default.
     */
    private constructor(parcel: Parcel) : this(
        imageAccepted = parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() != 0 },
        tittle = parcel.readString(),
        errorMessage = parcel.readString(),
        showAnnotatedImage = parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() != 0 },
        annotatedImageUrl = parcel.readString(),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        imageAccepted.writeNullableBoolean(out)
        out.writeString(tittle)
        out.writeString(errorMessage)
        showAnnotatedImage.writeNullableBoolean(out)
        out.writeString(annotatedImageUrl)
    }

    companion object CREATOR : Parcelable.Creator<ClassifyImage> {
        override fun createFromParcel(parcel: Parcel): ClassifyImage =
            ClassifyImage(parcel)
        override fun newArray(size: Int): Array<ClassifyImage?> = arrayOfNulls(size)
    }
}

/**
 * Encodes null as 0, true as 1 then 1, and false as 1 then 0.
 */
private fun Boolean?.writeNullableBoolean(out: Parcel) {
    if (this == null) out.writeInt(0) else {
        out.writeInt(1)
        out.writeInt(if (this) 1 else 0)
    }
}
