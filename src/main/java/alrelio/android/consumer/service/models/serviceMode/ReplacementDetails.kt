/*
 * Holds the partner, location and service type identifiers for a replacement service mode, filled
 * by Gson from JSON keys, and serialises them to an Android Parcel. The three nullable ints are
 * written as a presence flag plus value, and the location code goes last as a plain string.
 * createFromParcel reads them back in exactly that order.
 */
package alrelio.android.consumer.service.models.serviceMode

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Service mode details for the replacement mode.
 */
data class ReplacementDetails(

    // PartnerID
    @SerializedName("PartnerID")
    var partnerID: Int? = 0,

    // PartnerServiceLocationID
    @SerializedName("PartnerServiceLocationID")
    var partnerServiceLocationID: Int? = 0,

    // ServiceTypeID
    @SerializedName("ServiceTypeID")
    var serviceTypeID: Int? = 0,

    // ServiceLocationCode
    @SerializedName("ServiceLocationCode")
    var serviceLocationCode: String? = ""

) : Parcelable {

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val partnerID = partnerID
        if (partnerID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(partnerID)
        }
        val partnerServiceLocationID = partnerServiceLocationID
        if (partnerServiceLocationID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(partnerServiceLocationID)
        }
        val serviceTypeID = serviceTypeID
        if (serviceTypeID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serviceTypeID)
        }
        // Written last, after the three flagged ints, to match the fourth constructor argument
        // read in createFromParcel.
        parcel.writeString(serviceLocationCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReplacementDetails> {
        override fun createFromParcel(parcel: Parcel): ReplacementDetails {
            // A zero flag yields null without reading a value; the third argument tests the flag
            // with != 0 and swapped branches, which gives the same result.
            return ReplacementDetails(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ReplacementDetails?> {
            return arrayOfNulls(size)
        }
    }
}
