/*
 * Holds claim figures for a sold plan from JSON and moves them through a Parcel. Each of the three
 * nullable numbers is written as a marker plus its value, an int first and then two doubles. The
 * Parcel constructor reads the markers and values in the same sequence.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SoldPlanClaimDetails(
    @SerializedName("ClaimCount")
    val claimCount : Int? = 0,
    @SerializedName("DeviceDepreciatedValue")
    val deviceDepreciatedValue : Double? = 0.0,
    @SerializedName("SumInsured")
    val sumInsured : Double? = 0.0
):Parcelable{
    /**
     * Every marker is read before its value, so a 0 marker skips the value and yields null rather
     * than the default.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble())

    override fun writeToParcel(dest : Parcel, flags : Int) {
        // Each nullable value is preceded by a 0/1 presence marker
        val claimCount = claimCount
        // Example: claimCount 2, deviceDepreciatedValue null and sumInsured 500.0 write 1, 2, 0,
        // 1, 500.0.
        if (claimCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(claimCount)
        }
        val deviceDepreciatedValue = deviceDepreciatedValue
        if (deviceDepreciatedValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(deviceDepreciatedValue)
        }
        val sumInsured = sumInsured
        if (sumInsured == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(sumInsured)
        }
    }

    override fun describeContents() : Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoldPlanClaimDetails> {
        override fun createFromParcel(parcel: Parcel): SoldPlanClaimDetails {
            return SoldPlanClaimDetails(parcel)
        }

        override fun newArray(size: Int): Array<SoldPlanClaimDetails?> {
            return arrayOfNulls(size)
        }
    }
}
