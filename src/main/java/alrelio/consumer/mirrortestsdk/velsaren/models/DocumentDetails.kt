/*
 * Holds six optional strings describing a document (its url, service id, upload and stream
 * addresses, file name and local path) and passes them through an Android Parcel. writeToParcel
 * writes them in declaration order, and CREATOR reads them back by position.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class DocumentDetails(
    var url: String? = null,
    var docServiceUUID: String? = null,
    var uploadURL: String? = null,
    var fileName: String? = null,
    var streamUrl: String? = null,
    var localFilePath: String? = null,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDetails> = object : Parcelable.Creator<DocumentDetails> {
            // Each readString fills the next constructor parameter, so reordering either list
            // silently swaps fields; for example, fileName would land in uploadURL.
            override fun createFromParcel(parcel: Parcel) = DocumentDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<DocumentDetails>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.url)
        parcel.writeString(this.docServiceUUID)
        parcel.writeString(this.uploadURL)
        parcel.writeString(this.fileName)
        parcel.writeString(this.streamUrl)
        parcel.writeString(this.localFilePath)
    }
}
