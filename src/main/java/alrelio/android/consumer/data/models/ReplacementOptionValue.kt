/*
 * Carries one replacement option's product attributes, filled from JSON by Gson through the
 * serialized names, and passes it between Android components as a Parcelable. writeToParcel writes
 * the eight strings in declaration order, and the Parcel constructor reads them back in that same
 * order, so the two lists must change together.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReplacementOptionValue(
    @SerializedName("ProductSubCategory")
    var productSubCategory: String? = "",
    @SerializedName("BrandName")
    var brandName: String? = "",
    @SerializedName("ProductName")
    var productName: String? = "",
    @SerializedName("RAM")
    var RAM: String? = "",
    @SerializedName("Graphic")
    var graphic: String? = "",
    @SerializedName("Storage")
    var storage: String? = "",
    @SerializedName("Colour")
    var color: String? = "",
    var reimbursmentText: String? = "",
) : Parcelable {
    /**
     * Reads each string by position. A null written on the other side comes back as null, which
     * every property accepts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productSubCategory)
        parcel.writeString(brandName)
        parcel.writeString(productName)
        parcel.writeString(RAM)
        parcel.writeString(graphic)
        parcel.writeString(storage)
        parcel.writeString(color)
        parcel.writeString(reimbursmentText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework finds this CREATOR to rebuild instances. newArray only allocates null slots
     * for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<ReplacementOptionValue> {
        override fun createFromParcel(parcel: Parcel): ReplacementOptionValue {
            return ReplacementOptionValue(parcel)
        }

        override fun newArray(size: Int): Array<ReplacementOptionValue?> {
            return arrayOfNulls(size)
        }
    }
}
