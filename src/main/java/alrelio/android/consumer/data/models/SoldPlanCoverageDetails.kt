/*
 * Holds one coverage entry of a sold plan as Gson maps it from JSON, and lets Android pass it
 * between components as a Parcelable. writeToParcel writes the fields in constructor order, and
 * the nested Creator reads them back in that same order, so the two sides must change together.
 * Each nullable Boolean or Int is written as a presence flag followed by its value. Strings and
 * the benefits list are written directly. The two nested objects are written inline behind a flag
 * and rebuilt through their own CREATOR.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SoldPlanCoverageDetails(

    @SerializedName("ButtonText")
    val buttonText: String?,

    @SerializedName("CanRaiseClaim")
    val canRaiseClaim: Boolean? = false,

    @SerializedName("Description")
    val description: String?,

    @SerializedName("HideDialog")
    val hideDialog: Boolean? = false,

    @SerializedName("IsEligible")
    val isEligible: Boolean? = false,

    @SerializedName("PlanCoverageID")
    val planCoverageID: Int? = 0,

    @SerializedName("RequiresClaimForm")
    val requiresClaimForm: Boolean? = false,

    @SerializedName("RequiresIssueSelection")
    val requiresIssueSelection: Boolean? = false,

    @SerializedName("SoldPlanCoverageID")
    val soldPlanCoverageID: Int? = 0,

    @SerializedName("soldPlanclaimDetails")
    val soldPlanclaimDetails: SoldPlanClaimDetails?,

    @SerializedName("Title")
    val title: String?,

    @SerializedName("updateSoldPlanDetails")
    val updateSoldPlanDetails: Boolean? = false,

    @SerializedName("CoverageBenefits")
    val coverageBenefits: List<String>?,

    @SerializedName("PlanCoverageDisplayName")
    val planCoverageDisplayName: String?,

    @SerializedName("SkipClaimApproval")
    val skipClaimApproval: Boolean? = false,

    @SerializedName("CoverageStartDate")
    val coverageStartDate: String?,

    @SerializedName("IsUnderCoolingPeriod")
    val isUnderCoolingPeriod: Boolean? = true,

    @SerializedName("Status")
    val status: Int? = 0,

    @SerializedName("ClaimForm")
    var claimForm: ClaimConfigurations? = null,


    ) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonText)
        // A null Boolean writes only the flag 0, while true writes 1 then 1 and false writes 1
        // then 0, so the reader takes a second int only after seeing a non-zero flag.
        if (canRaiseClaim == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canRaiseClaim) 1 else 0)
        }
        parcel.writeString(description)
        if (hideDialog == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hideDialog) 1 else 0)
        }
        if (isEligible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEligible) 1 else 0)
        }
        if (planCoverageID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(planCoverageID)
        }
        if (requiresClaimForm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (requiresClaimForm) 1 else 0)
        }
        if (requiresIssueSelection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (requiresIssueSelection) 1 else 0)
        }
        if (soldPlanCoverageID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(soldPlanCoverageID)
        }
        if (soldPlanclaimDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own fields right here, with no separate marker, so
            // SoldPlanClaimDetails.CREATOR must read exactly what this call writes.
            soldPlanclaimDetails.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        if (updateSoldPlanDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (updateSoldPlanDetails) 1 else 0)
        }
        // writeStringList also records a null list, and createStringArrayList on the read side
        // returns null for it, so no presence flag is needed here.
        parcel.writeStringList(coverageBenefits)
        parcel.writeString(planCoverageDisplayName)
        if (skipClaimApproval == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (skipClaimApproval) 1 else 0)
        }
        parcel.writeString(coverageStartDate)
        if (isUnderCoolingPeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUnderCoolingPeriod) 1 else 0)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        if (claimForm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // claimForm is a var, so Kotlin cannot smart-cast it after the null check and the safe
            // call is required.
            claimForm?.writeToParcel(parcel, flags)
        }
    }


    // Returns 0 because no field carries a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Joins the benefits with the default ", " separator, so ["Screen", "Battery"] gives "Screen,
    // Battery". An empty list gives "", and a null list falls back to "".
    fun getCoverageBenefitsString() = coverageBenefits?.joinToString() ?: ""


    class Creator : Parcelable.Creator<SoldPlanCoverageDetails> {
        // Each nullable value is preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): SoldPlanCoverageDetails {
            // Arguments are positional and follow both the constructor parameters and the write
            // order one for one. Inserting or moving a read shifts every later read onto the wrong
            // bytes. For example, the Int status is read as flag then value, so a missing flag
            // read would take the value as the flag.
            return SoldPlanCoverageDetails(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else SoldPlanClaimDetails.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) ClaimConfigurations.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Supplies an empty array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<SoldPlanCoverageDetails?> {
            return arrayOfNulls(size)
        }
    }

    // Android looks up a static field named CREATOR when unparcelling, which is why @JvmField
    // exposes it as a plain static field instead of a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoldPlanCoverageDetails> = Creator()
    }
}
