/*
 * Parcels a data string and a signature string in that order. GetUploadUrlResponse calls these
 * methods directly to embed a Ticket after its presence flag.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class Ticket(var data: String? = "",
                  var signature: String? = ""): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
        parcel.writeString(signature)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<Ticket> {
        /**
         * Fields are read by position, so a null written for either field comes back as null
         * rather than the empty default.
         */
        override fun createFromParcel(parcel: Parcel): Ticket {
            val data = parcel.readString()
            val signature = parcel.readString()
            return Ticket(data, signature)
        }

        override fun newArray(size: Int): Array<Ticket?> {
            return arrayOfNulls(size)
        }
    }

}
