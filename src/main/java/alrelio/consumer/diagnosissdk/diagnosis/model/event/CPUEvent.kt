/*
 * Holds one CPU reading (status, core count, and minimum, maximum and current frequency) for Gson,
 * using the SerializedName keys, and for Android Parcels. writeToParcel writes the five fields in
 * constructor order. Each field is a presence int, followed by the value only when non-null.
 * Creator.createFromParcel reads that exact sequence back, so the two must change together.
 * CREATOR is exposed as a static field through JvmField, which is where Android looks up a
 * Parcelable's factory.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CPUEvent(
        @SerializedName("Status")
        var status: Int? = 0,
        @SerializedName("TotalCores")
        var totalCores: Int? = 0,
        @SerializedName("MinFrequency")
        var minFrequency: Float? = 0f,
        @SerializedName("MaxFrequency")
        var maxFrequency: Float? = 0f,
        @SerializedName("CurrentFrequency")
        var currentFreq: Float? = 0f

) : BaseEvent() {
    /**
     * For example, status = 2 with totalCores = null writes 1, 2, 0 and then goes on with
     * minFrequency: a null field costs one int, a present one two.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status!!)
            }
            if (totalCores == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(totalCores!!)
            }
            if (minFrequency == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(minFrequency!!)
            }
            if (maxFrequency == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(maxFrequency!!)
            }
            if (currentFreq == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(currentFreq!!)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CPUEvent> {
        /**
         * Arguments are evaluated left to right, so each marker is read just before its value, and
         * a 0 marker skips the value read, keeping the read position aligned with the writer.
         */
        override fun createFromParcel(parcel: Parcel): CPUEvent = CPUEvent(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
        )

        override fun newArray(size: Int): Array<CPUEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CPUEvent> = Creator()
    }

}
