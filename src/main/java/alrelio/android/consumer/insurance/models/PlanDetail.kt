/*
 * Holds one insurance plan as decoded from JSON through Gson field names, and lets it travel
 * between Android components as a Parcelable. A few computed properties fill gaps in the raw
 * fields. They fall back to the plain name or description, to the app-wide country, or to an empty
 * or false value when the plan configuration is absent. Equality and hashing key on the sold plan
 * ID, or on the plan ID when the sold plan ID is 0. writeToParcel and CREATOR.createFromParcel
 * form a matched pair: the reader consumes values in exactly the order and shape the writer emits,
 * following the constructor's parameter order.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import app.config.AppConfigHelper
import app.config.PlanHelper

import alrelio.android.consumer.data.models.ClaimConfigurations
import alrelio.android.consumer.data.models.QuestionAnswer
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails
import alrelio.android.consumer.payment.models.Invoice
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction

/**
 * Every property is a nullable var with a default, so an instance can be built with no arguments
 * and any value can be replaced later; isRequiresInvoiceForClaim is the one Boolean that defaults
 * to true. mPlanDescription, mCountryID and mAlternatePlanDisplayName hold the raw values behind
 * the computed planDescription, countryID and alternatePlanDisplayName. The parameter order here
 * is also the read order in CREATOR, so adding, removing or moving a parameter needs the same
 * change in writeToParcel and createFromParcel.
 */
data class PlanDetail(
    @SerializedName("PlanID")
    var planID: Int? = 0,
    @SerializedName("SoldPlanID")
    var soldPlanID: Int? = 0,
    @SerializedName("consumerProductID")
    var consumerProductID: Int? = 0,
    @SerializedName("PlanCode")
    var planCode: String? = null,
    @SerializedName("PlanPriceID")
    var planPriceID: Int? = 0,
    @SerializedName("Group")
    var group: Int? = 0,
    @SerializedName("NoOfRepairsAllowed")
    var noOfRepairsAllowed: Int? = 0,
    @SerializedName("NoOfRepairsUsed")
    var noOfRepairsUsed: Int? = 0,
    @SerializedName("PlanActivationCode")
    var planActivationCode: String? = null,
    @SerializedName("PlanName")
    var planName: String? = null,
    @SerializedName("PlanType")
    var planType: String? = null,
    @SerializedName("Active")
    var isActive: Boolean? = false,
    @SerializedName("Archived")
    var isArchived: Boolean? = false,
    @SerializedName("CreatedDate")
    var createdDate: String? = null,
    @SerializedName("PlanDisplayName")
    var planDisplayName: String? = null,
    @SerializedName("PlanDisplayInformation")
    var planDisplayInformation: String? = null,
    @SerializedName("PlanHeader")
    var planHeader: String? = null,
    @SerializedName("PlanImage")
    var planImage: String? = null,
    @SerializedName("GroupThumbNailImage")
    var groupThumbNailImage: String? = null,
    @SerializedName("PlanDescription")
    var mPlanDescription: String? = null,
    @SerializedName("PlanBenefits")
    var planBenefits: String? = null,
    @SerializedName("PlanPrice")
    var planPrice: Double? = 0.0,
    @SerializedName("planAmount")
    var planAmount: Double? = 0.0,
    @SerializedName("CountryID")
    var mCountryID: Int? = 0,
    @SerializedName("CurrencyID")
    var currencyID: Int? = 0,
    @SerializedName("CurrencyCode")
    var currencyCode: String? = null,
    @SerializedName("PlanValidity")
    var planValidity: String? = null,
    @SerializedName("ValidityDate")
    var validityDate: String? = null,
    @SerializedName("TermsAndConditionsLink")
    var termsAndConditionsLink: String? = null,
    @SerializedName("Status")
    var status: Int? = 0,
    @SerializedName("AboutLink")
    var aboutLink: String? = null,
    @SerializedName("InsurerName")
    var insurerName: String? = null,
    @SerializedName("BrokerName")
    var brokerName: String? = null,
    @SerializedName("DistributorName")
    var distributorName: String? = null,
    @SerializedName("ResellerName")
    var resellerName: String? = null,
    @SerializedName("invoiceInstructions")
    var invoiceInstructions: String? = null,
    @SerializedName("InvoiceAmount")
    var invoiceAmount: Invoice? = null,
    @SerializedName("GroupIndex")
    var groupIndex: Int? = 0,
    @SerializedName("PlanConfig")
    var planConfig: PlanConfig? = null,
    @SerializedName("DateOfPurchase")
    var dateOfPurchase: String? = null,
    @SerializedName("AllowPlanCreation")
    var isAllowPlanCreation: Boolean? = false,

    @SerializedName("HideDialog")
    var isHideDialog: Boolean? = false,

    @SerializedName("RequiresInvoiceForClaim")
    var isRequiresInvoiceForClaim: Boolean? = true,

    @SerializedName("selectionStatus")
    var selectionStatus: Int? = 0,

    @SerializedName("validationStatus")
    var validationStatus: Int? = 0,

    @SerializedName("PriceDifference")
    var priceDifference: Double? = 0.0,

    @SerializedName("ChangeStatus")
    var changeStatus: Int? = 0,

    @SerializedName("PlanReferenceID")
    var planReferenceID: Int? = 0,

    @SerializedName("Title")
    var title: String? = null,

    @SerializedName("DescriptionText")
    var descriptionText: String? = null,

    @SerializedName("ButtonText")
    var buttonText: String? = null,

    @SerializedName("AlternatePlanHeader")
    var alternatePlanHeader: String? = null,

    @SerializedName("AlternatePlanDisplayName")
    var mAlternatePlanDisplayName: String? = null,

    @SerializedName("AlternatePlanDescription")
    var alternatePlanDescription: String? = null,

    @SerializedName("soldPlanCoverages")
    var soldPlanCoverages: List<SoldPlanCoverageDetails>? = null,

    @SerializedName("SkipClaimApproval")
    var isSkipClaimApproval: Boolean? = false,

    @SerializedName("RestrictInvoice")
    var isRestrictInvoice: Boolean? = false,

    @SerializedName("claimIntro")
    var claimIntro: ArrayList<ClaimIntroduction>? = null,

    @SerializedName("ClaimForm")
    var claimForm: ClaimConfigurations? = null,

    @SerializedName("Answers")
    var customPlanAnswers: List<List<QuestionAnswer>?>? = null,

    @SerializedName("PlanPriceArray")
    var planPriceArray: List<PlanPriceModel?>? = null
) : Parcelable, PlanItem {

    // A null selection status reads as 0, so callers going through PlanItem never get null back;
    // the setter below always stores a non-null value.
    override fun getSelectionStatus(): Int {
        return selectionStatus ?: 0
    }

    override fun setSelectionStatus(selectionStatus: Int) {
        this.selectionStatus = selectionStatus
    }

    // TextUtils.isEmpty treats null and "" alike, so a missing or blank alternate name falls back
    // to planName, which may itself be null; for example, an empty alternate name with planName
    // "Gold" gives "Gold".
    val alternatePlanDisplayName: String?
        get() = if (TextUtils.isEmpty(mAlternatePlanDisplayName)) planName else mAlternatePlanDisplayName

    // Falls back to the app's country when no country is set on the plan
    val countryID: Int
        get() = if (mCountryID != null && mCountryID != 0) mCountryID!! else AppConfigHelper.getCountryId()

    // When the alternate description is set, it is returned here instead of the description.
    val planDescription: String?
        get() = if (TextUtils.isEmpty(alternatePlanDescription)) mPlanDescription else alternatePlanDescription

    // The plan ID, not the sold plan ID, identifies the item through PlanItem, and a null plan ID
    // maps to 0.
    override fun getID(): Int {
        return planID ?: 0
    }

    // Returns the configured taxation type, or an empty string when either planConfig or its
    // taxationType is null, so callers can compare the result without a null check.
    val taxationType: String
        get() {
            if (planConfig != null)
                // The return inside let leaves the getter itself, so the trailing empty string is
                // reached only when planConfig or its taxationType is null.
                planConfig!!.taxationType?.let {
                    return it
                }
            return ""
        }

    // Comparing with == true makes a null hideDevicePurchaseDate count as false, the same result
    // as a missing planConfig.
    val isHideDevicePurchaseDate: Boolean
        get() = if (this.planConfig != null) {
            this.planConfig!!.hideDevicePurchaseDate == true
        } else false


    // When planConfig is absent, null is passed to PlanHelper.containsInt, so the answer for an
    // unconfigured plan depends on how that helper treats a null list.
    fun isStateIDPresent(stateID: Int?): Boolean {
        return PlanHelper.containsInt(planConfig?.eligibleStateIDs, stateID)

    }

    // Sold plans are matched by sold plan ID; a sold plan ID of 0 falls back to the plan ID
    override fun equals(other: Any?): Boolean {
        return if (other is PlanDetail) {
            // The branch is chosen from this object's own soldPlanID only: a null ID compares null
            // to the other's soldPlanID, any nonzero ID compares directly, and only exactly 0
            // switches to planID. For example, soldPlanID 0 with planID 7 equals another plan
            // whose planID is 7, whatever that plan's soldPlanID is.
            if (soldPlanID == null || soldPlanID != 0) {
                soldPlanID == other.soldPlanID
            } else {
                planID == other.planID
            }
        } else {
            // Any object that is not a PlanDetail falls through to the identity comparison
            // inherited from Any.
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Uses the same branch as equals, so objects that compare equal also hash alike; Kotlin's
        // hashCode on a null Int? gives 0. For example, soldPlanID 0 with planID 7 hashes to 7.
        return if (soldPlanID == null || soldPlanID != 0) soldPlanID.hashCode() else planID.hashCode()
    }

    // Each nullable Int, Double or Boolean is written as a presence flag: 0 for null, or 1
    // followed by the value. Strings go through writeString, which carries null itself, so they
    // need no flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if(planID == null) writeInt(0) else { writeInt(1); writeInt(planID!!) }
            if(soldPlanID == null) writeInt(0) else { writeInt(1); writeInt(soldPlanID!!) }
            if(consumerProductID == null) writeInt(0) else { writeInt(1); writeInt(consumerProductID!!) }
            writeString(planCode)
            if(planPriceID == null) writeInt(0) else { writeInt(1); writeInt(planPriceID!!) }
            if(group == null) writeInt(0) else { writeInt(1); writeInt(group!!) }
            if(noOfRepairsAllowed == null) writeInt(0) else { writeInt(1); writeInt(noOfRepairsAllowed!!) }
            if(noOfRepairsUsed == null) writeInt(0) else { writeInt(1); writeInt(noOfRepairsUsed!!) }
            writeString(planActivationCode)
            writeString(planName)
            writeString(planType)
            // Booleans travel as ints: false writes 1 then 0, while null writes only 0, so the
            // reader can tell null from false.
            if(isActive == null) writeInt(0) else { writeInt(1); writeInt(if (isActive == true) 1 else 0) }
            if(isArchived == null) writeInt(0) else { writeInt(1); writeInt(if (isArchived == true) 1 else 0) }
            writeString(createdDate)
            writeString(planDisplayName)
            writeString(planDisplayInformation)
            writeString(planHeader)
            writeString(planImage)
            writeString(groupThumbNailImage)
            writeString(mPlanDescription)
            writeString(planBenefits)
            if(planPrice == null) writeInt(0) else { writeInt(1); writeDouble(planPrice!!) }
            if(planAmount == null) writeInt(0) else { writeInt(1); writeDouble(planAmount!!) }
            if(mCountryID == null) writeInt(0) else { writeInt(1); writeInt(mCountryID!!) }
            if(currencyID == null) writeInt(0) else { writeInt(1); writeInt(currencyID!!) }
            writeString(currencyCode)
            writeString(planValidity)
            writeString(validityDate)
            writeString(termsAndConditionsLink)
            if(status == null) writeInt(0) else { writeInt(1); writeInt(status!!) }
            writeString(aboutLink)
            writeString(insurerName)
            writeString(brokerName)
            writeString(distributorName)
            writeString(resellerName)
            writeString(invoiceInstructions)
            // writeParcelable records the class name with the object and accepts null, which
            // matches the readParcelable call on the read side.
            writeParcelable(invoiceAmount, flags)
            if(groupIndex == null) writeInt(0) else { writeInt(1); writeInt(groupIndex!!) }
            // planConfig is written inline without a class name, so after checking the flag the
            // reader must call PlanConfig.CREATOR directly.
            if(planConfig == null) writeInt(0) else { writeInt(1); planConfig!!.writeToParcel(this, flags) }
            writeString(dateOfPurchase)
            if(isAllowPlanCreation == null) writeInt(0) else { writeInt(1); writeInt(if (isAllowPlanCreation == true) 1 else 0) }
            if(isHideDialog == null) writeInt(0) else { writeInt(1); writeInt(if (isHideDialog == true) 1 else 0) }
            if(isRequiresInvoiceForClaim == null) writeInt(0) else { writeInt(1); writeInt(if (isRequiresInvoiceForClaim == true) 1 else 0) }
            if(selectionStatus == null) writeInt(0) else { writeInt(1); writeInt(selectionStatus!!) }
            if(validationStatus == null) writeInt(0) else { writeInt(1); writeInt(validationStatus!!) }
            if(priceDifference == null) writeInt(0) else { writeInt(1); writeDouble(priceDifference!!) }
            if(changeStatus == null) writeInt(0) else { writeInt(1); writeInt(changeStatus!!) }
            if(planReferenceID == null) writeInt(0) else { writeInt(1); writeInt(planReferenceID!!) }
            writeString(title)
            writeString(descriptionText)
            writeString(buttonText)
            writeString(alternatePlanHeader)
            writeString(mAlternatePlanDisplayName)
            writeString(alternatePlanDescription)
            // Each list is written as a flag, then its element count, then each element; the count
            // tells the reader how many elements to consume.
            if (soldPlanCoverages == null) writeInt(0) else {
                writeInt(1)
                writeInt(soldPlanCoverages!!.size)
                soldPlanCoverages!!.forEach { it.writeToParcel(this, flags) }
            }
            if(isSkipClaimApproval == null) writeInt(0) else { writeInt(1); writeInt(if (isSkipClaimApproval == true) 1 else 0) }
            if(isRestrictInvoice == null) writeInt(0) else { writeInt(1); writeInt(if (isRestrictInvoice == true) 1 else 0) }
            if (claimIntro == null) writeInt(0) else {
                writeInt(1)
                writeInt(claimIntro!!.size)
                // Unlike the coverages, claimIntro elements go through writeParcelable, so each
                // carries its class name and is read back with readParcelable.
                claimIntro!!.forEach { writeParcelable(it, flags) }
            }
            // claimForm, like planConfig, is written inline and read back through
            // ClaimConfigurations.CREATOR.
            if(claimForm == null) writeInt(0) else { writeInt(1); claimForm!!.writeToParcel(this, flags) }
            // Answers are a list of nullable lists, and each inner list gets its own presence flag
            // and count, so a null inner list comes back as null rather than empty. For example,
            // [[a, b], null] writes 1, 2, 1, 2, a, b, 0.
            if (customPlanAnswers == null) writeInt(0) else {
                writeInt(1)
                writeInt(customPlanAnswers!!.size)
                customPlanAnswers!!.forEach { value ->
                    if (value == null) writeInt(0) else {
                        writeInt(1)
                        writeInt(value.size)
                        value.forEach { writeParcelable(it, flags) }
                    }
                }
            }
            if (planPriceArray == null) writeInt(0) else {
                writeInt(1)
                writeInt(planPriceArray!!.size)
                // Each nullable PlanPriceModel entry gets its own flag before its inline body.
                planPriceArray!!.forEach { value ->
                    if (value == null) writeInt(0) else { writeInt(1); value.writeToParcel(this, flags) }

                }
            }
        }
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanDetail> {
            override fun createFromParcel(parcel: Parcel): PlanDetail {
                // Kotlin evaluates constructor arguments left to right, so the reads happen in
                // parameter order, and this order must stay in step with writeToParcel or every
                // later field is read from the wrong position. In each "if (parcel.readInt() == 0)
                // null else ..." the first readInt consumes the presence flag and the second reads
                // the value.
                return PlanDetail(
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readDouble(),
                    if(parcel.readInt() == 0) null else parcel.readDouble(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(PlanDetail::class.java.classLoader),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else PlanConfig.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readDouble(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else mutableListOf<SoldPlanCoverageDetails>().apply {
                        // The range end is evaluated once before the loop starts, so the element
                        // count is read before the first element.
                        for (i in 0 until parcel.readInt())
                            add(SoldPlanCoverageDetails.CREATOR.createFromParcel(parcel))
                    },
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else arrayListOf<ClaimIntroduction>().apply {
                        for (i in 0 until parcel.readInt())
                            // readParcelable uses this class's class loader to resolve the class
                            // name that writeParcelable recorded.
                            add(parcel.readParcelable(PlanDetail::class.java.classLoader))
                    },
                    if(parcel.readInt() == 0) null else ClaimConfigurations.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else arrayListOf<ArrayList<QuestionAnswer>?>().apply {
                        // Each outer entry reads its own flag, then, when present, its count and
                        // elements, rebuilding the answers as ArrayLists.
                        for (i in 0 until parcel.readInt()) {
                            val value: ArrayList<QuestionAnswer>? = if (parcel.readInt() == 0) null else arrayListOf()
                            if (value != null) {
                                for (j in 0 until parcel.readInt()) {
                                    value.add(parcel.readParcelable(PlanDetail::class.java.classLoader))
                                }
                            }
                            add(value)
                        }
                    },
                    if (parcel.readInt() == 0) null else mutableListOf<PlanPriceModel?>().apply {
                        for (i in 0 until parcel.readInt())
                            // A 0 flag restores a null entry at the same index, so list positions
                            // match what was written.
                            add(if(parcel.readInt() == 0) null else PlanPriceModel.CREATOR.createFromParcel(parcel))
                    }
                )
            }

            // Returns an array of nulls of the requested size.
            override fun newArray(size: Int): Array<PlanDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
