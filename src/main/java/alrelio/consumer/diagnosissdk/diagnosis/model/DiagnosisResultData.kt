/*
 * Carries a diagnosis result of three strings across a Parcel. writeString keeps nulls, and the
 * Creator reads the strings back in the same order into the same constructor slots.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

data class DiagnosisResultData(
        var Status: String?,
        var MirrorTestReferenceID: String?,
        var DiagnosisUUID: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Status)
        parcel.writeString(MirrorTestReferenceID)
        parcel.writeString(DiagnosisUUID)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DiagnosisResultData> {
        /**
         * All three values are Strings, so reading them in a different order would not fail; the
         * values would simply land in the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): DiagnosisResultData {
            return DiagnosisResultData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiagnosisResultData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiagnosisResultData> = Creator()
    }
}
