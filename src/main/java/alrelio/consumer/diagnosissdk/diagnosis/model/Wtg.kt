/*
 * Holds two optional integers, devid and testid, which Gson maps by the names in @SerializedName
 * and which Android can move in a Parcel. Each value is written as a presence marker followed,
 * when non-null, by the value, and CREATOR reads them back in that order.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Wtg(
        @SerializedName("devid")
        var devid: Int? = 0,

        @SerializedName("testid")
        var testid: Int? = 0) : Parcelable {

    override fun describeContents(): Int {

        return 0

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable value is preceded by a 0/1 presence marker
        val devid = this.devid
        if (devid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(devid)
        }
        val testid = this.testid
        if (testid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(testid)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Wtg> = object : Parcelable.Creator<Wtg> {
            override fun createFromParcel(parcel: Parcel): Wtg {
                return Wtg(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() != 0) parcel.readInt() else null)
            }

            override fun newArray(size: Int): Array<Wtg?> {
                return arrayOfNulls(size)
            }
        }
    }

}
