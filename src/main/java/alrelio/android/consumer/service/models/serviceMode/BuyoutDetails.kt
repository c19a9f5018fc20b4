/*
 * Holds the partner, location, service type and buyout amount for a buyout service mode, populated
 * by Gson from JSON keys, and flattens them into an Android Parcel. writeToParcel emits each
 * nullable number as an int flag (0 absent, 1 present) followed by the value only when it is
 * present, and writes the string directly. createFromParcel must consume that same sequence in the
 * same order to rebuild the object.
 */
package alrelio.android.consumer.service.models.serviceMode

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Service mode details for the buyout mode.
 */
data class BuyoutDetails(

    // PartnerID
    @SerializedName("PartnerID")
    var partnerID: Int? = 0,

    // PartnerServiceLocationID
    @SerializedName("PartnerServiceLocationID")
    var partnerServiceLocationID: Int? = 0,

    // ServiceLocationCode
    @SerializedName("ServiceLocationCode")
    var serviceLocationCode: String? = "",

    // ServiceTypeID
    @SerializedName("ServiceTypeID")
    var serviceTypeID: Int? = 0,

    //BuyoutAmount
    @SerializedName("BuyoutAmount")
    var buyoutAmount: Double? = 0.0

) : Parcelable {

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each property is copied to a local val so the null check can smart-cast it; for example,
        // partnerID 7 writes 1 then 7, while a null partnerID writes only 0.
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
        // No flag here because writeString stores null on its own, and createFromParcel reads this
        // string as the third value.
        parcel.writeString(serviceLocationCode)
        val serviceTypeID = serviceTypeID
        if (serviceTypeID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serviceTypeID)
        }
        val buyoutAmount = buyoutAmount
        if (buyoutAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The amount goes out as a double, so the matching read for the last constructor
            // argument must be readDouble rather than readInt.
            parcel.writeDouble(buyoutAmount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuyoutDetails> {
        override fun createFromParcel(parcel: Parcel): BuyoutDetails {
            return BuyoutDetails(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<BuyoutDetails?> {
            return arrayOfNulls(size)
        }
    }
}
