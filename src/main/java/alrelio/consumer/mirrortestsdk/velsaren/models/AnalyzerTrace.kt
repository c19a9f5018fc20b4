/*
 * Carries one analyzer step's name, confidence statistics and its start, stop and duration times
 * as a Parcelable. writeToParcel writes the fields in declared order and the private Parcel
 * constructor reads them back in that same order, so the two must change together. Each nullable
 * number and the list is preceded by an int presence flag, while name relies on Parcel's own
 * null-string handling.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class AnalyzerTrace(
    val name: String? = "",
    val confidenceAvg: Float?,
    val confidences: ArrayList<Float>?,
    val min: Float?,
    val max: Float?,
    val stepStartTime: Long?,
    val stepStopTime: Long?,
    val stepDuration: Long?
) : Parcelable {
    /**
     * Each takeUnless first consumes the presence flag; a 0 yields null without reading a value,
     * and any other flag reads the payload.
     */
    private constructor(parcel: Parcel) : this(
        name = parcel.readString(),
        confidenceAvg = parcel.readInt().takeUnless { it == 0 }?.let { parcel.readFloat() },
        confidences = parcel.readInt().takeUnless { it == 0 }?.let {
            // The list is laid out as flag, count, then count floats; for [0.5, 0.8] that is 1, 2,
            // 0.5, 0.8.
            val size = parcel.readInt()
            ArrayList<Float>(size).also { list ->
                repeat(size) { list.add(parcel.readFloat()) }
            }
        },
        min = parcel.readInt().takeUnless { it == 0 }?.let { parcel.readFloat() },
        max = parcel.readInt().takeUnless { it == 0 }?.let { parcel.readFloat() },
        stepStartTime = parcel.readInt().takeUnless { it == 0 }?.let { parcel.readLong() },
        stepStopTime = parcel.readInt().takeUnless { it == 0 }?.let { parcel.readLong() },
        stepDuration = parcel.readInt().takeUnless { it == 0 }?.let { parcel.readLong() },
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        confidenceAvg.writeNullable(out) { out.writeFloat(it) }
        confidences.writeNullable(out) { list ->
            out.writeInt(list.size)
            list.forEach { out.writeFloat(it) }
        }
        min.writeNullable(out) { out.writeFloat(it) }
        max.writeNullable(out) { out.writeFloat(it) }
        stepStartTime.writeNullable(out) { out.writeLong(it) }
        stepStopTime.writeNullable(out) { out.writeLong(it) }
        stepDuration.writeNullable(out) { out.writeLong(it) }
    }

    companion object CREATOR : Parcelable.Creator<AnalyzerTrace> {
        override fun createFromParcel(parcel: Parcel): AnalyzerTrace =
            AnalyzerTrace(parcel)
        override fun newArray(size: Int): Array<AnalyzerTrace?> = arrayOfNulls(size)
    }
}

/**
 * Writes 0 for null, or 1 followed by whatever write emits, which matches the flag the constructor
 * reads before each optional value.
 */
private inline fun <T> T?.writeNullable(out: Parcel, write: (T) -> Unit) {
    if (this == null) out.writeInt(0) else {
        out.writeInt(1)
        write(this)
    }
}
