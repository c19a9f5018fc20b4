/*
 * Carries one plan price record between Gson JSON and Android Parcels. Gson fills the properties
 * from JSON. writeToParcel flattens them in declaration order, and the CREATOR companion rebuilds
 * an instance through the private Parcel constructor. That constructor must read the same fields
 * in the same order with the same flag layout, so any added or reordered property has to change on
 * both sides together.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcelable price entry for a plan; each property maps to the JSON key in its SerializedName annotation, and
 * every field defaults to zero or empty rather than null.
 */
data class PlanPriceModel(
    @SerializedName("PlanPriceID")
    var planPriceID:Int?=0,
    @SerializedName("PlanID")
    var planID:Int?=0,
    @SerializedName("CurrencyID")
    var currencyID:Int?=0,
    @SerializedName("PlanPrice")
    var planPrice:Double?=0.0,
    @SerializedName("Type")
    var type:String?="",
    @SerializedName("Value")
    var value:String?="",
    @SerializedName("PlanGroupID")
    var planGroupID:Int?=0,
    @SerializedName("Active")
    var active:Int?=0,
    @SerializedName("CurrencyCode")
    var CurrencyCode:String?="",
    @SerializedName("CurrencySymbol")
    var CurrencySymbol:String?="",
    @SerializedName("CreatedDate")
    var createdDate:String?=""

): Parcelable {
    // Each nullable number is preceded by a presence flag (0 = null).
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes all eleven properties in constructor order. Each nullable Int or Double gets a flag:
     * planPriceID = 7 writes 1 then 7, while planPriceID = null writes only 0, so the reader skips
     * the value read and gets null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (planPriceID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(planPriceID!!)
        }
        if (planID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(planID!!)
        }
        if (currencyID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currencyID!!)
        }
        if (planPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(planPrice!!)
        }
        // Strings are written without a flag because Parcel.writeString already encodes null, and
        // the constructor reads them back with plain readString at the same positions.
        parcel.writeString(type)
        parcel.writeString(value)
        if (planGroupID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(planGroupID!!)
        }
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(active!!)
        }
        // These three strings come after planGroupID and active, matching the last three
        // readString calls in the constructor.
        parcel.writeString(CurrencyCode)
        parcel.writeString(CurrencySymbol)
        parcel.writeString(createdDate)
    }

    /**
     * Nothing here writes file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery looks this companion up by the name CREATOR. createFromParcel
     * hands the parcel to the private constructor, which reads from the parcel's current position.
     */
    companion object CREATOR : Parcelable.Creator<PlanPriceModel> {
        override fun createFromParcel(parcel: Parcel): PlanPriceModel {
            return PlanPriceModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<PlanPriceModel?> {
            return arrayOfNulls(size)
        }
    }
}
