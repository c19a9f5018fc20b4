/*
 * Carries three nullable form-factor flags across Android parcels. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order and encoding, because the parcel holds
 * no field names.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class DeviceFormFactorCharacteristics(
    var normalDevice: Boolean? = false,
    var foldable: Boolean? = false,
    var flip: Boolean? = false
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DeviceFormFactorCharacteristics> {
        override fun createFromParcel(source: Parcel) = with(source) {
            DeviceFormFactorCharacteristics(
                if (readInt() != 0) readInt() != 0 else null,
                if (readInt() != 0) readInt() != 0 else null,
                if (readInt() != 0) readInt() != 0 else null
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DeviceFormFactorCharacteristics>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flag: Int) = with(out) {
        // A null flag writes a single 0. True writes 1 then 1, and false writes 1 then 0, so each
        // field takes one or two ints.
        if (normalDevice == null) { writeInt(0) } else { writeInt(1); writeInt(if (normalDevice!!) 1 else 0) }
        if (foldable == null) { writeInt(0) } else { writeInt(1); writeInt(if (foldable!!) 1 else 0) }
        if (flip == null) { writeInt(0) } else { writeInt(1); writeInt(if (flip!!) 1 else 0) }
    }
}
