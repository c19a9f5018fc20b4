/*
 * Holds a plan's purchase configuration for a product subcategory, including the list of field
 * configurations required to purchase, and moves it between Gson JSON and Android Parcels.
 * writeToParcel and the private constructor share one layout. Booleans are stored as 0/1 ints,
 * nullable Ints sit behind a presence flag, and strings are written directly. The list is written
 * as a presence flag, then a count, then a flag per element followed by that element's own parcel
 * data.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * active and archived are non-null and default to false. The other scalars default to zero or
 * empty, and requiredFieldsForPurchase defaults to null.
 */
data class PlanPurchaseConfig(
    @SerializedName("Active")
    val active: Boolean = false,
    @SerializedName("Archived")
    val archived: Boolean = false,
    @SerializedName("CountryID")
    val countryID: Int? = 0,
    @SerializedName("CreatedDate")
    val createdDate: String? = "",
    @SerializedName("PlanID")
    val planID: Int? = 0,
    @SerializedName("PlanProductSubcategoryPurchaseConfigID")
    val planProductSubcategoryPurchaseConfigID: Int? = 0,
    @SerializedName("ProductSubCategoryID")
    val productSubCategoryID: Int? = 0,
    @SerializedName("RequiredFieldsForPurchase")
    val requiredFieldsForPurchase: List<FieldConfiguration?>? = null,
    @SerializedName("UpdatedDate")
    val updatedDate: String? = "",
    @SerializedName("app")
    val app: String? = ""
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. Any nonzero int decodes to true for the two
     * booleans.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else ArrayList<FieldConfiguration?>().apply {
            // The count is the list size written by writeToParcel. A list [a, null] is stored as
            // 1, 2, 1, a's data, 0, and comes back as a two-element list whose second entry is
            // null.
            repeat(parcel.readInt()){
                add(
                    if(parcel.readInt() == 0) null
                    else parcelableCreator<FieldConfiguration>().createFromParcel(parcel)
                )  }
        },
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans become 1 or 0 here, matching the != 0 checks in the constructor.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (archived) 1 else 0)
        if (countryID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countryID!!)
        }
        parcel.writeString(createdDate)
        if (planID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(planID!!)
        }
        if (planProductSubcategoryPurchaseConfigID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(planProductSubcategoryPurchaseConfigID!!)
        }
        if (productSubCategoryID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productSubCategoryID!!)
        }

        // A null list writes only 0, which the constructor turns back into null rather than an
        // empty list.
        if(requiredFieldsForPurchase == null) {
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            parcel.writeInt(requiredFieldsForPurchase!!.size)
            // map is used only for its side effects, and its result is discarded. Each element is
            // written by its own writeToParcel and read by FieldConfiguration's creator, so those
            // two must agree on layout.
            requiredFieldsForPurchase.map {field ->
                if(field != null){
                    parcel.writeInt(1)
                    field!!.writeToParcel(parcel,flags)
                }else{
                    parcel.writeInt(0)
                }
            }
        }
        // These two strings close the layout, matching the constructor's last two readString
        // calls.
        parcel.writeString(updatedDate)
        parcel.writeString(app)
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the name Android looks up to rebuild instances. It delegates to the private
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<PlanPurchaseConfig> {
        override fun createFromParcel(parcel: Parcel): PlanPurchaseConfig {
            return PlanPurchaseConfig(parcel)
        }

        override fun newArray(size: Int): Array<PlanPurchaseConfig?> {
            return arrayOfNulls(size)
        }
    }
}
