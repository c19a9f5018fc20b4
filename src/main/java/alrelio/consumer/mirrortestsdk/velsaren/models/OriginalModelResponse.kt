/*
 * Wraps an optional Data payload for an Android Parcel. It writes a presence int and then
 * delegates to Data's own writeToParcel, and CREATOR reads the flag and delegates to Data.CREATOR.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class OriginalModelResponse(
    var data: Data? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OriginalModelResponse> =
            object : Parcelable.Creator<OriginalModelResponse> {
                override fun createFromParcel(parcel: Parcel) = OriginalModelResponse(
                    if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int) = arrayOfNulls<OriginalModelResponse>(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Data's fields follow the flag inline, so Data's writer and CREATOR must consume the same
        // sequence.
        data?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
}
