/*
 * Bundles a name, a file name, optional document details, JSON text and an optional classification
 * result, and passes them as a Parcelable. Strings go straight through writeString. Each of the
 * two nested Parcelables is preceded by a 0/1 presence flag. The Parcel constructor reads these
 * five items in the same order they were written.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyImage
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails

data class QuadaRexResult(
        var name: String? = "",
        var fileName: String? = null,
        var documentDetails: DocumentDetails? = null,
        var imageJsonData: String? = "",
        var classifyImage: ClassifyImage? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.run {
                // A flag of 0 means documentDetails was null. Otherwise the nested object's own
                // fields follow immediately.
                if (readInt() == 0) null else DocumentDetails.CREATOR.createFromParcel(parcel)
            },
            parcel.readString(),
            parcel.run {
                if (readInt() == 0) null else ClassifyImage.CREATOR.createFromParcel(parcel)
            }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(fileName)
        parcel.run {
            if (documentDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                documentDetails!!.writeToParcel(parcel, flags)
            }
        }
        // imageJsonData sits between the two nested objects, so the reader must take it after
        // DocumentDetails and before the ClassifyImage flag.
        parcel.writeString(imageJsonData)
        parcel.run {
            if (classifyImage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                classifyImage!!.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuadaRexResult> {
        override fun createFromParcel(parcel: Parcel): QuadaRexResult {
            return QuadaRexResult(parcel)
        }

        override fun newArray(size: Int): Array<QuadaRexResult?> {
            return arrayOfNulls(size)
        }
    }
}
