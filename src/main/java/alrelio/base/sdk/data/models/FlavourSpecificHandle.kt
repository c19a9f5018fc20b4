/*
 * Bundles six independent boolean flags so they can be passed through an Android Parcel. Each flag
 * is written as an int and read back in the same order.
 */
package alrelio.base.sdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class FlavourSpecificHandle(
    var isMedion: Boolean = false,
    var isOnePlus: Boolean = false,
    var isLava: Boolean = false,
    var isTenor: Boolean = false,
    var isGlyde: Boolean = false,
    var isAlrelioDiagnose: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag is written as 1 or 0. Reading uses != 0, so any nonzero int restores as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isMedion) 1 else 0)
        dest.writeInt(if (isOnePlus) 1 else 0)
        dest.writeInt(if (isLava) 1 else 0)
        dest.writeInt(if (isTenor) 1 else 0)
        dest.writeInt(if (isGlyde) 1 else 0)
        dest.writeInt(if (isAlrelioDiagnose) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FlavourSpecificHandle> {
        override fun createFromParcel(source: Parcel): FlavourSpecificHandle {
            // The reads follow the write order in writeToParcel; swapping either side would assign
            // values to the wrong flags.
            return FlavourSpecificHandle(
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FlavourSpecificHandle?> {
            return arrayOfNulls(size)
        }
    }

}
