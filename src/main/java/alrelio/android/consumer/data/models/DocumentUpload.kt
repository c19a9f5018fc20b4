/*
 * Describes an uploaded document whose fields Gson fills from the JSON keys url, docServiceUUID
 * and uploadURL, and which can travel in a Bundle because it is Parcelable. Every field defaults
 * to an empty string, but a JSON null or a parcel can still leave it null.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DocumentUpload (
        @SerializedName("url")
        var url: String?="",
        @SerializedName("docServiceUUID")
        var  docuuid: String? = "",
        @SerializedName("uploadURL")
        var uploadURL: String? = ""
        ): Parcelable {

    /**
     * The write order here (url, docuuid, uploadURL) must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(docuuid)
        parcel.writeString(uploadURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentUpload> {
        override fun createFromParcel(parcel: Parcel): DocumentUpload {
            return DocumentUpload(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DocumentUpload?> {
            return arrayOfNulls(size)
        }
    }
}
