/*
 * Holds one CPU statistics sample: a seconds count, a time difference, a frequency and a usage
 * figure. The four values go into a Parcel as long, int, float and float, and are read back in
 * exactly that order.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

import diagnosis.hardware.CpuInfoReader

data class StatModel(
        val seconds: Long = 0,
        var totalTimeDiff: Int = 0,
        var hertz: Float = CpuInfoReader().readCoreFrequency(0),
        var usage: Float = 0f
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(seconds)
        parcel.writeInt(totalTimeDiff)
        parcel.writeFloat(hertz)
        parcel.writeFloat(usage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatModel> {
        override fun createFromParcel(parcel: Parcel): StatModel {
            // All four arguments are passed, so rebuilding from a parcel never evaluates the hertz
            // default that reads the frequency of core 0.
            return StatModel(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readFloat())
        }

        override fun newArray(size: Int): Array<StatModel?> {
            return arrayOfNulls(size)
        }
    }
}
