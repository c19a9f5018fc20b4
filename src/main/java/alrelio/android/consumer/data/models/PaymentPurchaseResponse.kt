/*
 * Holds the IDs returned for a purchase. It parcels them as three flag-prefixed ints in the order
 * SoldPlanID, consumerProductID, planID, and createFromParcel reads them back in that same order.
 * A null ID writes only a 0 flag, while a present one writes 1 and then the value, so ID 42
 * becomes 1, 42.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The 0 defaults apply only at construction, and a parcel round trip keeps nulls as nulls.
 */
data class PaymentPurchaseResponse(
    @SerializedName("SoldPlanID") var SoldPlanID: Int? = 0,
    @SerializedName("ConsumerProductID") var consumerProductID: Int? = 0,
    @SerializedName("PlanID") var planID: Int? = 0
): Parcelable {
    companion object CREATOR : Parcelable.Creator<PaymentPurchaseResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentPurchaseResponse {
            return PaymentPurchaseResponse(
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
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<PaymentPurchaseResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The !! is needed because these properties are var, so Kotlin will not smart-cast them
        // after the null check.
        if (SoldPlanID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(SoldPlanID!!)
        }
        if (consumerProductID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(consumerProductID!!)
        }
        if (planID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(planID!!)
        }
    }

}
