/*
 * Holds a status, score and issue list that Gson maps to JSON and Android sends through Parcels.
 * Each nullable number is written behind an int flag, so null survives the round trip, and the
 * creator reads those flags in the same order.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PerformanceDetails(
    @SerializedName("status")
    var status: Int? = 0,
    @SerializedName("score")
    var score: Double? = 100.0,
    @SerializedName("issues")
    var issues: ArrayList<String>? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        // Flag 0 means null and no value follows; flag 1 is followed by the value, so status 3
        // writes 1 then 3.
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status!!)
        }
        if (score == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(score!!)
        }
        out.writeStringList(issues)
    }

    companion object CREATOR : Parcelable.Creator<PerformanceDetails> {
        override fun createFromParcel(parcel: Parcel): PerformanceDetails {
            // Each flag is read before its value, in write order: status, then score, then the
            // issue list.
            return PerformanceDetails(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<PerformanceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
