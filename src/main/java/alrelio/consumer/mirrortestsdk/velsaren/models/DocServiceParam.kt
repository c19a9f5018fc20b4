/*
 * Bundles eight optional string settings for a document service call so they can pass through
 * Android parcels. writeToParcel writes the strings in declaration order, and createFromParcel
 * reads them back in that order into the constructor's positional parameters. A new field must go
 * in at matching positions in both methods.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class DocServiceParam constructor(
    var module: String? = null,
    var authorization: String? = null,
    var docType: String? = null,
    var clientName: String? = null,
    var clientType: String? = null,
    var clientRefIdPrefix: String? = null,
    var entityType: String? = null,
    var entityID: String? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DocServiceParam> {
        override fun createFromParcel(source: Parcel) = with(source) {
            DocServiceParam(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DocServiceParam>(size)
    }

    override fun describeContents() = 0

    /**
     * Null strings come back as null through writeString and readString.
     */
    override fun writeToParcel(out: Parcel, flag: Int) = with(out) {
        writeString(module)
        writeString(authorization)
        writeString(docType)
        writeString(clientName)
        writeString(clientType)
        writeString(clientRefIdPrefix)
        writeString(entityType)
        writeString(entityID)
    }
}
