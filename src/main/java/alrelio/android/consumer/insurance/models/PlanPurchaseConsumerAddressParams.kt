/*
 * Holds a country id and a required-parameter string, which Gson maps to the JSON names CountryID
 * and RequiredParameter and which Android passes between components as a Parcelable. writeToParcel
 * and createFromParcel must keep the same field order: a presence flag, then the id only when the
 * flag is set, then the string.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlanPurchaseConsumerAddressParams(
    @SerializedName(value="CountryID") var countryID: Int? = 0,
    @SerializedName(value="RequiredParameter") var requiredParameter: String? = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PlanPurchaseConsumerAddressParams> {
        override fun createFromParcel(parcel: Parcel): PlanPurchaseConsumerAddressParams {
            // A leading 0 marks a missing country id
            return PlanPurchaseConsumerAddressParams(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlanPurchaseConsumerAddressParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local so the null check smart-casts; a var property cannot be smart-cast.
        val countryID = countryID
        if (countryID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countryID)
        }
        parcel.writeString(requiredParameter)
    }

    override fun describeContents(): Int {
        return 0
    }
}
