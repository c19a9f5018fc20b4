/*
 * Holds a diagnosis result and moves it through Android parcels. The four strings go first through
 * writeString and readString. Then come three nullable values, each written as a presence int
 * followed by a value int. createFromParcel reads them in the same order, so adding or reordering
 * fields means changing both methods together.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class DiagnosisResultData(
    var Status: String?,
    var MirrorTestReferenceID: String?,
    var DiagnosisUUID: String?,
    var LastDateOfActivation: String?,
    var SoldPlanUnderReview: Boolean?,
    var NoOfAttemptsRemaining: Int?,
    var IssuePlan: Boolean?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DiagnosisResultData> {
        override fun createFromParcel(source: Parcel) = with(source) {
            DiagnosisResultData(
                readString(),
                readString(),
                readString(),
                readString(),
                if (readInt() != 0) readInt() != 0 else null,
                if (readInt() != 0) readInt() else null,
                if (readInt() != 0) readInt() != 0 else null
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DiagnosisResultData>(size)
    }

    /**
     * Builds a placeholder result from a UUID alone: status and reference ID stay null, the
     * activation date is empty, the plan is under review, zero attempts remain and no plan is
     * issued.
     */
    constructor(diagnosisUUID: String?): this (
        null,
        null,
        diagnosisUUID,
        "",
        true,
        0,
        false
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flag: Int) = with(out) {
        writeString(Status)
        writeString(MirrorTestReferenceID)
        writeString(DiagnosisUUID)
        writeString(LastDateOfActivation)
        if (SoldPlanUnderReview == null) { writeInt(0) } else {  writeInt(1); writeInt(if (SoldPlanUnderReview!!) 1 else 0) }
        if (NoOfAttemptsRemaining == null) { writeInt(0) } else {  writeInt(1); writeInt(NoOfAttemptsRemaining!!.toInt()) }
        if (IssuePlan == null) { writeInt(0) } else {  writeInt(1); writeInt(if (IssuePlan!!) 1 else 0) }
    }
}
