/*
 * Wraps one nullable string that Gson reads from the JSON key "DEFAULT", and passes it between
 * Android components as a Parcelable holding that single string.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DefaultConfig(
    @SerializedName("DEFAULT") var default: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString encodes null itself, so a null value is read back as null rather than as the
        // empty-string default.
        parcel.writeString(default)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DefaultConfig> {
        override fun createFromParcel(parcel: Parcel): DefaultConfig {
            // Reads the only value written, so no flag or ordering is involved.
            return DefaultConfig(parcel.readString())
        }

        override fun newArray(size: Int): Array<DefaultConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultConfig> = Creator()
    }
}
