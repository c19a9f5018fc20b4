/*
 * Wraps an optional legal consent so it can be passed as a Parcel, with the consent's own fields
 * written inline after a presence flag.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConfigLegalParams(
    @SerializedName("consent")
    var consent: Consent? = null
) : Parcelable {

    // A flag int (0 for null, 1 for present) precedes the consent.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        consent.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Consent writes its fields directly rather than through writeParcelable, so no
                // class name is stored and the reader must call Consent.CREATOR itself.
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigLegalParams> {
        override fun createFromParcel(parcel: Parcel): ConfigLegalParams {
            return ConfigLegalParams(
                    parcel.readInt().let { if (it==0) null else Consent.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<ConfigLegalParams?> {
            return arrayOfNulls(size)
        }
    }
}
