/*
 * Holds a retry permission plus a title and reason for when retry is disallowed, and passes them
 * through an Android Parcel. allowRetry is written as a presence int followed by 1 or 0, and the
 * two strings follow it.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class ImageAnalysisJourneyDetails(
    var allowRetry: Boolean? = true,
    var retryDisallowTitle: String? = "",
    var retryDisallowReason: String? = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageAnalysisJourneyDetails> =
            object : Parcelable.Creator<ImageAnalysisJourneyDetails> {
                // All three values are passed explicitly, so the defaults true and "" never apply
                // here: a null allowRetry comes back as null, not true.
                override fun createFromParcel(parcel: Parcel) = ImageAnalysisJourneyDetails(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<ImageAnalysisJourneyDetails>(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        allowRetry?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(retryDisallowTitle)
        parcel.writeString(retryDisallowReason)
    }
}
