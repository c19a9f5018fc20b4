/*
 * Carries a single key and value string pair through Android Parcels, writing the key and then the
 * value and reading them back in that same order. Either string may be null, because Parcel
 * strings preserve null.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable

data class SensorValue(
    var key: String? = null,
    var value: String? = null
):BaseEvent(){

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<SensorValue> {
        override fun createFromParcel(parcel: Parcel): SensorValue {
            return SensorValue(
                key = parcel.readString(),
                value = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SensorValue?> {
            return arrayOfNulls(size)
        }
    }
}
