/*
 * Carries three nullable strings from a diagnosis result and makes them Parcelable, so the object
 * can be passed between Android components; writeToParcel and CREATOR must handle the fields in
 * the same order.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable

data class DiagnosisResultData(
    var status: String?,
    var MirrorTestReferenceID: String?,
    var DiagnosisUUID: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(MirrorTestReferenceID)
        parcel.writeString(DiagnosisUUID)


    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the strings back as status, reference ID and UUID, the same order writeToParcel wrote
     * them, so any reordering on either side silently swaps values.
     */
    companion object CREATOR : Parcelable.Creator<DiagnosisResultData> {
        override fun createFromParcel(parcel: Parcel): DiagnosisResultData {
            return DiagnosisResultData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DiagnosisResultData?> {
            return arrayOfNulls(size)
        }
    }

}
