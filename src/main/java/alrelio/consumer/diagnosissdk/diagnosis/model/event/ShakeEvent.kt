/*
 * Holds three nullable status integers for a shake check, named for Gson as Status,
 * AccelerometerStatus and GyroscopeValue, and carries them through Android Parcels. Each field is
 * written as a flag int, followed by the value only when one is present. createFromParcel reads
 * the flag and then the value in the same field order.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShakeEvent(
    @SerializedName("Status")
    var status: Int? = 0,

    @SerializedName("AccelerometerStatus")
    var accStatus: Int? = 0,

    @SerializedName("GyroscopeValue")
    var gyroStatus: Int? = 0

):BaseEvent(){
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field costs one int and a present one costs two, so status null, accStatus 1 and
        // gyroStatus 2 write 0, 1, 1, 1, 2.
        if (status==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }

        if (accStatus==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(accStatus!!)
        }

        if (gyroStatus==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gyroStatus!!)
        }

    }

    companion object CREATOR : Parcelable.Creator<ShakeEvent> {
        override fun createFromParcel(parcel: Parcel): ShakeEvent {
            return ShakeEvent(
                status = if (parcel.readInt() == 0) null else parcel.readInt(),
                accStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
                gyroStatus = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ShakeEvent?> {
            return arrayOfNulls(size)
        }
    }
}
