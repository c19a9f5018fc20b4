/*
 * Carries a temporary consumer record across Android process or component boundaries by flattening
 * its seven fields into a Parcel and rebuilding them through CREATOR. The write side and the read
 * side rely on the same field order, with a presence flag in front of the nullable Int.
 */
package alrelio.base.sdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class TempConsumer(
        var tempConsumerID: Int? = 0,
        var uniqueIdentity: String? = null,
        var deviceToken: String? = null,
        var deviceType: String? = null,
        var firstRegisteredFrom: String? = null,
        var createdDate: String? = null,
        var tempAuth: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag Int goes first because Parcel has no nullable Int. For example, ID 5 is written
        // as 1 then 5, a null ID as a single 0, and the default 0 as 1 then 0.
        parcel.writeInt(if (tempConsumerID == null) 0 else 1)
        if (tempConsumerID != null) {
            parcel.writeInt(tempConsumerID!!)
        }
        // The strings follow in constructor order, which createFromParcel reads back by position.
        parcel.writeString(uniqueIdentity)
        parcel.writeString(deviceToken)
        parcel.writeString(deviceType)
        parcel.writeString(firstRegisteredFrom)
        parcel.writeString(createdDate)
        parcel.writeString(tempAuth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TempConsumer> {
            override fun createFromParcel(parcel: Parcel): TempConsumer {
                // A leading 0 marks a null tempConsumerID
                return TempConsumer(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<TempConsumer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
