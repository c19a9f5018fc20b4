/*
 * Holds the plan-cancellation fields that Gson reads from JSON, and lets them pass between Android
 * components as a Parcelable. writeToParcel writes the three date strings, then a flagged boolean,
 * then the status code. Creator.createFromParcel reads them back in that same fixed order, so any
 * field added or moved must change in both places together. The companion's CREATOR field is the
 * static entry point that Android looks up when it rebuilds the object.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlanCancellationResponse(
    @SerializedName("CoverageEndDate") var coverageEndDate: String? = "",
    @SerializedName("PlanCancellationDate") var PlanCancellationDate: String? = "",
    @SerializedName("CancellationInitiationDate") var CancellationInitiationDate: String? = "",
    @SerializedName("isCancellable") var isCancellable: Boolean? = false,
    @SerializedName("StatusCode") var StatusCode: String? = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coverageEndDate)
        parcel.writeString(PlanCancellationDate)
        parcel.writeString(CancellationInitiationDate)
        // a null flag first, then the value itself when present
        val cancellable = isCancellable
        if (cancellable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (cancellable) 1 else 0)
        }
        parcel.writeString(StatusCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PlanCancellationResponse> {
        override fun createFromParcel(parcel: Parcel): PlanCancellationResponse {
            return PlanCancellationResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Only sizes the array; its slots stay null until filled.
         */
        override fun newArray(size: Int): Array<PlanCancellationResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanCancellationResponse> = Creator()
    }

}
