/*
 * Carries a claim-eligibility result with display texts, flags, a sold plan, its coverages and
 * claim details, which Gson fills through the serialized names. writeToParcel flattens every field
 * in constructor order, and the CREATOR reads them back by position in that same order. Both sides
 * must change together whenever a field is added, removed or reordered.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import alrelio.android.consumer.insurance.models.SoldPlan

data class CheckEligibility(
    @SerializedName("ButtonText")
    val buttonText: String?,
    @SerializedName("CanRaiseClaim")
    val canRaiseClaim: Boolean? = false,
    @SerializedName("Subtitle")
    var subtitle: String? = null,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("HideDialog")
    val hideDialog: Boolean? = false,
    @SerializedName("IsEligible")
    val isEligible: Boolean? = false,
    @SerializedName("soldPlan")
    val soldPlan: SoldPlan?,
    @SerializedName("soldPlanCoverages")
    val soldPlanCoverages: ArrayList<SoldPlanCoverageDetails?>?,
    @SerializedName("soldPlanclaimDetails")
    val soldPlanClaimDetails: SoldPlanClaimDetails?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("updateSoldPlanDetails")
    val updateSoldPlanDetails: Boolean? = false,
    @SerializedName("HeaderText")
    val headerText: String? = null,
    @SerializedName("StatusText")
    var statusText: String? = null,
    @SerializedName("skipDialog")
    var skipDialog: Boolean? = false
) : Parcelable {

    // Nullable values are preceded by a flag int: 0 for null, 1 for a present value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonText)
        // The inner writeInt(1) runs before the outer write, so true goes out as 1, 1, false as 1,
        // 0 and null as a single 0.
        parcel.writeInt(canRaiseClaim.let { if(it == null) 0 else { parcel.writeInt(1); (if(it) 1 else 0) } })
        parcel.writeString(subtitle)
        parcel.writeString(description)
        parcel.writeInt(hideDialog.let { if(it == null) 0 else { parcel.writeInt(1); (if(it) 1 else 0) } })
        parcel.writeInt(isEligible.let { if(it == null) 0 else { parcel.writeInt(1); (if(it) 1 else 0) } })
        // writeParcelable stores the sold plan's class name, whereas the coverage and claim-detail
        // objects below write their fields inline and are read back through their own CREATOR.
        parcel.writeParcelable(soldPlan, flags)
        soldPlanCoverages.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The layout is flag, count, then a flag and inline fields for each element; two
                // items with a null second one give 1, 2, 1, fields, 0.
                parcel.writeInt(it.size)
                it.forEach { coverageDetails ->
                    if (coverageDetails == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        coverageDetails.writeToParcel(parcel, flags)
                    }
                }
            }
        }
        // The claim details follow the coverage list with their own flag, so a null list uses
        // exactly one int before them.
        soldPlanClaimDetails.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
        parcel.writeInt(updateSoldPlanDetails.let { if(it == null) 0 else { parcel.writeInt(1); (if(it) 1 else 0) } })
        parcel.writeString(headerText)
        parcel.writeString(statusText)
        parcel.writeInt(skipDialog.let { if(it == null) 0 else { parcel.writeInt(1); (if(it) 1 else 0) } })
    }

    /**
     * Zero declares no file descriptors in the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckEligibility> {
        override fun createFromParcel(parcel: Parcel): CheckEligibility {
            // Each nullable Boolean reads a flag and reads a second int only when the flag is
            // nonzero; the sold plan is resolved with this class's class loader.
            return CheckEligibility(
                parcel.readString(),
                parcel.readInt().let { if (it==0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it==0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it==0) null else parcel.readInt() != 0 },
                parcel.readParcelable(CheckEligibility::class.java.classLoader),
                parcel.readInt().let { if (it==0) null else parcel.readInt().let { soldPlanCoverageDetails ->
                    ArrayList<SoldPlanCoverageDetails?>(soldPlanCoverageDetails).apply {
                        // The count read just before presizes the list and drives the loop; each
                        // slot reads its own flag, so null elements come back in place.
                        repeat(soldPlanCoverageDetails) {
                            add(parcel.readInt().let { readSoldPlanCoverageDetails ->
                                if (readSoldPlanCoverageDetails == 0) null else SoldPlanCoverageDetails.CREATOR.createFromParcel(parcel)
                            })
                        }
                    }
                } },
                parcel.readInt().let { if (it==0) null else SoldPlanClaimDetails.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readInt().let { if (it==0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it==0) null else parcel.readInt() != 0 }
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CheckEligibility?> {
            return arrayOfNulls(size)
        }
    }
}
