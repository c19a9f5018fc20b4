/*
 * Wraps a classification reply of a success flag, a status code and an optional nested model
 * response, all sent as one Parcelable. writeToParcel writes them in declared order and the
 * private constructor reads them back the same way, with the nested object written inline.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class ClassifyResponse(
    var success: Boolean? = null,
    var statusCode: String? = null,
    var _originalModelResponse: OriginalModelResponse? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        success = parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() != 0 },
        statusCode = parcel.readString(),
        _originalModelResponse = parcel.takeIf { it.readInt() != 0 }
            ?.let { OriginalModelResponse.CREATOR.createFromParcel(it) },
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        success.writeNullableBoolean(out)
        out.writeString(statusCode)
        // The nested object follows its flag directly with the same flags, so its creator must
        // read exactly what its writeToParcel writes for the fields after it to line up.
        _originalModelResponse.writeNullable(out) { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ClassifyResponse> {
        override fun createFromParcel(parcel: Parcel): ClassifyResponse =
            ClassifyResponse(parcel)
        override fun newArray(size: Int): Array<ClassifyResponse?> = arrayOfNulls(size)
    }
}

private fun Boolean?.writeNullableBoolean(out: Parcel) {
    if (this == null) out.writeInt(0) else {
        out.writeInt(1)
        out.writeInt(if (this) 1 else 0)
    }
}

private inline fun <T> T?.writeNullable(out: Parcel, write: (T) -> Unit) {
    if (this == null) out.writeInt(0) else {
        out.writeInt(1)
        write(this)
    }
}
