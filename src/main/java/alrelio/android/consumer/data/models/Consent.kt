/*
 * Holds one legal consent entry (its config id, entity type and text) and flattens it to a Parcel
 * in field order so that ConfigLegalParams can embed it inline.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Consent(
    @SerializedName("ApplicationLegalConfigID")
    var applicationLegalConfigID: Int? = 0,
    @SerializedName("EntityType")
    var entityType: String? = "",
    @SerializedName("Text")
    var text: String? = ""
) : Parcelable {

    // A flag int (0 for null, 1 for present) precedes the config id.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The inner writeInt(1) runs before the outer write, so id 7 goes out as 1, 7 and null as
        // a single 0. A present id of 0 goes out as 1, 0 and reads back as 0, not null.
        parcel.writeInt(applicationLegalConfigID.let { if(it == null) 0 else { parcel.writeInt(1); it} })
        parcel.writeString(entityType)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Consent> {
        override fun createFromParcel(parcel: Parcel): Consent {
            return Consent(
                    parcel.readInt().let { if (it==0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Consent?> {
            return arrayOfNulls(size)
        }
    }
}
