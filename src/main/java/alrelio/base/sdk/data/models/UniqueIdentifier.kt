/*
 * Wraps a key and value pair of strings so it can be passed through a Parcel, writing and reading
 * them in a fixed order.
 */
package alrelio.base.sdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class UniqueIdentifier(var uniqueKey: String?, var uniqueValue: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uniqueKey)
        parcel.writeString(uniqueValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UniqueIdentifier> {
            override fun createFromParcel(parcel: Parcel): UniqueIdentifier {
                // Arguments are evaluated left to right, so the first string read becomes
                // uniqueKey and the second becomes uniqueValue, matching writeToParcel.
                return UniqueIdentifier(
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<UniqueIdentifier?> {
                return arrayOfNulls(size)
            }
        }
    }
}
