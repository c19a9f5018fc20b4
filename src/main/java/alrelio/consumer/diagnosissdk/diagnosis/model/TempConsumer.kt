/*
 * Holds a consumer record made of an optional integer id and six optional strings, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the id behind a
 * presence marker, then the strings in declaration order. CREATOR reads them back in that same
 * order, so the two must change together.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

data class TempConsumer(
        var tempConsumerID: Int? = 0,
        var uniqueIdentity: String? = null,
        var deviceToken: String? = null,
        var deviceType: String? = null,
        var firstRegisteredFrom: String? = null,
        var createdDate: String? = null,
        var tempAuth: String? = null) : Parcelable {

    override fun describeContents(): Int {

        return 0

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 marks whether the nullable id is present
        val tempConsumerID = this.tempConsumerID
        if (tempConsumerID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tempConsumerID)
        }
        out.writeString(uniqueIdentity)
        out.writeString(deviceToken)
        out.writeString(deviceType)
        out.writeString(firstRegisteredFrom)
        out.writeString(createdDate)
        out.writeString(tempAuth)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TempConsumer> = object : Parcelable.Creator<TempConsumer> {
            override fun createFromParcel(parcel: Parcel): TempConsumer {
                // Reads mirror writeToParcel exactly. A marker of 0 yields a null id with no
                // further int read; otherwise the next int is the id. The six strings then follow,
                // uniqueIdentity first and tempAuth last.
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
