/*
 * Links legal configuration entries by ID, holds an optional nested LegalConfig, and parcels both
 * with the same 0/1 presence-flag scheme. The nested object is written inline in the same Parcel.
 * Its fields sit between the flag for legalConfig and the flag for the trailing legalConfigID.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LegalConfigWrapper(
    @SerializedName("ApplicationLegalConfigID") val appLegalConfigID: Int?,
    @SerializedName("ApplicationConfigID") val appConfigID: Int?,
    @SerializedName("legalConfig") val legalConfig: LegalConfig?,
    @SerializedName("LegalConfigID") val legalConfigID: Int?,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<LegalConfigWrapper> {
        override fun createFromParcel(parcel: Parcel): LegalConfigWrapper {
            return LegalConfigWrapper(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    LegalConfig.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<LegalConfigWrapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (appLegalConfigID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(appLegalConfigID)
        }
        if (appConfigID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(appConfigID)
        }
        if (legalConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writes the nested fields straight after their flag with no length prefix, so reading
            // back depends on LegalConfig's read and write staying in step.
            legalConfig.writeToParcel(dest, flags)
        }
        if (legalConfigID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(legalConfigID)
        }
    }

}
