/*
 * Parcelable holder for a nullable foldable flag, defaulting to false, sent as a presence marker
 * followed by the boolean as an int.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class DeviceCharacteristics(
    var foldable: Boolean? = false
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        foldable.let {
            // Null gives a single 0; foldable = true gives 1 then 1.
            if (it==null) output.writeInt(0) else {
                output.writeInt(1)
                output.writeInt(if (it) 1 else 0)
            }
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceCharacteristics> = Creator()
    }

    class Creator : Parcelable.Creator<DeviceCharacteristics> {
        override fun createFromParcel(parcel: Parcel): DeviceCharacteristics {
            return DeviceCharacteristics(
                foldable = if (parcel.readInt()==0) null else if (parcel.readInt()== 0) false else true
            )
        }

        override fun newArray(size: Int): Array<DeviceCharacteristics?> {
            return arrayOfNulls(size)
        }

    }
}
