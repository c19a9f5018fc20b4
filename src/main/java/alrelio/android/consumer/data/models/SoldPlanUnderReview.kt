/*
 * Holds one sold plan awaiting review, filled from JSON by Gson through the SerializedName keys,
 * and passed between Android components as a Parcelable. writeToParcel writes the seven nullable
 * Int fields in declaration order, each as a presence flag and then its value, followed by the
 * four strings. Creator.createFromParcel reads them back in that same order through the
 * constructor's positional arguments. Any reordered, added or removed field must therefore change
 * both sides together. type() lets a list adapter pick a view type through ViewTypeResolver.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import app.home.ViewTypeProvider
import app.home.ViewTypeResolver
import com.google.gson.annotations.SerializedName

data class SoldPlanUnderReview(
    @SerializedName("SoldPlanID") var SoldPlanID: Int? = 0,
    @SerializedName("PlanID") var PlanID: Int? = 0,
    @SerializedName("ConsumerID") var consumerID: Int? = 0,
    @SerializedName("CountryID") var CountryID: Int? = 0,
    @SerializedName("ConsumerProductID") var ConsumerProductID: Int? = 0,
    @SerializedName("Status") var Status: Int? = 0,
    @SerializedName("ProductSubCategoryID") var ProductSubCategoryID: Int? = 0,
    @SerializedName("PlanName") var PlanName : String? = "",
    @SerializedName("ProductName") var ProductName: String? = "",

    @SerializedName("BrandName") var BrandName: String? = "",
    @SerializedName("StatusText") var statusText: String? = ""

) : android.os.Parcelable, ViewTypeProvider {
    /**
     * The resolver chooses the view type number through its typeOfSoldPlan overload, so this model
     * holds no view id of its own.
     */
    override fun type(typeFactory: ViewTypeResolver): Int {
        return typeFactory.typeOfSoldPlan(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable Int is written as a presence flag (0 = null, 1 = value follows)
        if (this.SoldPlanID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.SoldPlanID!!)
        }
        if (this.PlanID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.PlanID!!)
        }
        if (this.consumerID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.consumerID!!)
        }
        if (this.CountryID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.CountryID!!)
        }
        if (this.ConsumerProductID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.ConsumerProductID!!)
        }
        if (this.Status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.Status!!)
        }
        if (this.ProductSubCategoryID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.ProductSubCategoryID!!)
        }
        // Strings need no flag because writeString records a null itself, and readString returns
        // that null again on the other side.
        out.writeString(this.PlanName)
        out.writeString(this.ProductName)
        out.writeString(this.BrandName)
        out.writeString(this.statusText)

    }

    class Creator : android.os.Parcelable.Creator<SoldPlanUnderReview> {
        override fun newArray(size: Int): Array<SoldPlanUnderReview?> {
            return arrayOfNulls(size)
        }

        /**
         * Kotlin evaluates the arguments left to right, so each flag read is followed by a value
         * read only when the flag is nonzero. For example, flag 1 then 42 gives SoldPlanID 42,
         * while flag 0 uses up one int and gives null.
         */
        override fun createFromParcel(parcel: Parcel): SoldPlanUnderReview {
            return SoldPlanUnderReview(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

    }

    /**
     * Returning 0 says the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<SoldPlanUnderReview> =
            Creator()
    }

}
