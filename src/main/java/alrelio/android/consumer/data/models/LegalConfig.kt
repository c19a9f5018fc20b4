/*
 * Carries one legal text entry read by Gson and moves it between Android components through a
 * Parcel. writeToParcel and createFromParcel must agree field for field. Each nullable number is
 * written after a 0/1 presence flag, while strings are written directly. Reordering, or adding a
 * field in only one method, shifts every later read.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcelable model whose annotated fields map to keys named in SerializedName; every nullable field is
 * written and read in the same fixed order.
 */
data class LegalConfig(
    @SerializedName("LegalConfigID") val legalConfigID: Int?,
    @SerializedName("LegalConfigCode") val legalConfigCode: String?,
    @SerializedName("EntityType") val entityType: String?,
    @SerializedName("Text") val text: String?,
    @SerializedName("RequiresOTP") val requiresOTP: Boolean?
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
