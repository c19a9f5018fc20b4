/*
 * Holds one name and value pair that Gson parses and that is parceled as two strings, always name
 * then value. It has no flag ints, because writeString and readString carry null themselves.
 * SKUModel reads and writes these pairs inline within its own parcel.
 */
package alrelio.android.consumer.diagnosis.tradeIn.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SKUModelAttributes(
    @SerializedName("Name") var name: String? = "",
    @SerializedName("Value") var value: String? = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SKUModelAttributes> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            SKUModelAttributes(readString(), readString())
        }

        override fun newArray(size: Int): Array<SKUModelAttributes?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(this@SKUModelAttributes.name)
        writeString(this@SKUModelAttributes.value)
    }
}
