package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import zc.c_2

/**
 * Parcelable model whose annotated fields map to keys named in c_2; every nullable field is
 * written and read in the same fixed order.
 */
data class LegalConfig(
    @c_2("LegalConfigID") val legalConfigID: Int?,
    @c_2("LegalConfigCode") val legalConfigCode: String?,
    @c_2("EntityType") val entityType: String?,
    @c_2("Text") val text: String?,
    @c_2("RequiresOTP") val requiresOTP: Boolean?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<LegalConfig> {
        override fun createFromParcel(parcel: Parcel): LegalConfig {
            return LegalConfig(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<LegalConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match createFromParcel exactly, because Parcel fields carry no names
        // and a swap would shift every later read.
        if (legalConfigID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(legalConfigID)
        }
        dest.writeString(legalConfigCode)
        dest.writeString(entityType)
        dest.writeString(text)
        if (requiresOTP == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (requiresOTP == true) 1 else 0)
        }
    }
}
