/*
 * Holds one plan record that Gson fills from JSON, using the key named in each @SerializedName.
 * FEStatus has no such annotation, so Gson matches it by its field name. The class is Parcelable
 * so it can be passed between Android components. writeToParcel flattens the fields in one fixed
 * order, and Creator.createFromParcel reads them back in that same order, handing each value to
 * the primary constructor by position. The two nested lists delegate each element to SectionList
 * and FAQData for their own parcel form. getFrequencyDisplayFormat builds a short label from
 * frequency and frequencyUnitDisplay.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The order of these constructor parameters is part of the parcel format, because createFromParcel
 * passes its values by position rather than by name.
 */
data class EnrollmentPlanDetail(
        @SerializedName("PlanID") var planID: Int? = 0,
        @SerializedName("PlanName") var planName: String? = "",
        @SerializedName("PlanType") var planType: String? = "",
        @SerializedName("Status") var status: Int? = 0,
        @SerializedName("PlanCode") var planCode: String? = "",
        @SerializedName("PlanDisplayName") var planDisplayName: String? = "",
        @SerializedName("TermsAndConditionsLink") var termsAndConditionsLink: String? = "",
        @SerializedName("AboutLink") var aboutLink: String? = "",
        @SerializedName("PlanHeader") var planHeader: String? = "",
        @SerializedName("PlanImage") var planImage: String? = "",
        @SerializedName("PlanBenefits") var planBenefits: String? = "",
        @SerializedName("PlanDescription") var planDescription: String? = "",
        @SerializedName("PlanEmailImage") var planEmailImage: String? = "",
        @SerializedName("PlanAmount") var planAmount: String? = "",
        @SerializedName("CurrencyCode") var currencyCode: String? = "",
        @SerializedName("CurrencySymbol") var currencySymbol: String? = "",
        @SerializedName("BillingDuration") var billingDuration: String? = "",
        @SerializedName("DateOfPurchase") var dateOfPurchase: String? = "",
        @SerializedName("CoverageStartDate") var coverageStartDate: String? = "",
        @SerializedName("ClaimAvailDate") var claimAvailDate: String? = "",
        @SerializedName("NextBillingDate") var nextBillingDate: String? = "",
        @SerializedName("CoolingPeriodDays") var coolingPeriodDays: Int? = 0,
        @SerializedName("GroupSoldPlanID") var groupSoldPlanID: Int? = 0,
        @SerializedName("NoOfDevicesCovered") var noOfDevicesCovered: Int? = 0,
        @SerializedName("PerClaimLimit") var perClaimLimit: Int? = 0,
        @SerializedName("AggregateClaimLimit") var aggregateClaimLimit: Int? = 0,
        @SerializedName("AvailableClaimLimit") var availableClaimLimit: Double? = 0.0,
        @SerializedName("Section1") var subscriptionBenefitList: ArrayList<SectionList?>? = null,
        @SerializedName("FaqList") var faqList: ArrayList<FAQData?>? = null,
        @SerializedName("IsEnrollmentPlan") var IsEnrollmentPlan: Boolean? = false,
        @SerializedName("PlanCancellationDate") var planCancellationDate: String? = null,
        @SerializedName("CancellationDaysLeft") var CancellationDaysLeft: Int? = null,
        @SerializedName("CoverageEndDate") var CoverageEndDate: String? = null,
        @SerializedName("CoverageDaysLeft") var CoverageDaysLeft: Int? = null,
        @SerializedName("GroupSoldPlanStatus") var groupSoldPlanStatus: Int? = null,
        @SerializedName("SoldPlanID") var soldPlanID: Int? = 0,
        @SerializedName("Category") var category: String? = "",
        @SerializedName("DisplayText") var DisplayText: String? = "",
        var FEStatus: String? = "",
        @SerializedName("Frequency") var frequency: String? = "",
        @SerializedName("FrequencyUnitDisplay") var frequencyUnitDisplay: String? = ""
) : Parcelable {

    // Returning 0 declares that the flattened form carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable property is copied to a local val first, because a mutable property cannot
        // be smart-cast to non-null, and writeInt needs a non-null Int.
        val planID = this.planID
        if (planID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(planID)
        }
        // Strings get no presence flag of their own, because Parcel.writeString accepts null and
        // readString returns it.
        parcel.writeString(planName)
        parcel.writeString(planType)
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(planCode)
        parcel.writeString(planDisplayName)
        parcel.writeString(termsAndConditionsLink)
        parcel.writeString(aboutLink)
        parcel.writeString(planHeader)
        parcel.writeString(planImage)
        parcel.writeString(planBenefits)
        parcel.writeString(planDescription)
        parcel.writeString(planEmailImage)
        parcel.writeString(planAmount)
        parcel.writeString(currencyCode)
        parcel.writeString(currencySymbol)
        parcel.writeString(billingDuration)
        parcel.writeString(dateOfPurchase)
        parcel.writeString(coverageStartDate)
        parcel.writeString(claimAvailDate)
        parcel.writeString(nextBillingDate)
        val coolingPeriodDays = this.coolingPeriodDays
        if (coolingPeriodDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coolingPeriodDays)
        }
        val groupSoldPlanID = this.groupSoldPlanID
        if (groupSoldPlanID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groupSoldPlanID)
        }
        val noOfDevicesCovered = this.noOfDevicesCovered
        if (noOfDevicesCovered == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(noOfDevicesCovered)
        }
        val perClaimLimit = this.perClaimLimit
        if (perClaimLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(perClaimLimit)
        }
        val aggregateClaimLimit = this.aggregateClaimLimit
        if (aggregateClaimLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(aggregateClaimLimit)
        }
        // availableClaimLimit is the only Double, so its slot is written with writeDouble, and the
        // reader must use readDouble at the same position.
        val availableClaimLimit = this.availableClaimLimit
        if (availableClaimLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(availableClaimLimit)
        }
        // Each list is written as a presence flag, then the size, then a flag and body for every
        // element. For example, a list [a, null] writes 1, 2, 1, the fields of a, and 0. A null
        // list writes a single 0.
        val subscriptionBenefitList = this.subscriptionBenefitList
        if (subscriptionBenefitList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subscriptionBenefitList.size)
            for (section in subscriptionBenefitList) {
                if (section == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The element writes its fields inline with no class name, so the reader must
                    // know the type and call SectionList.CREATOR directly.
                    section.writeToParcel(parcel, flags)
                }
            }
        }
        val faqList = this.faqList
        if (faqList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(faqList.size)
            for (faq in faqList) {
                if (faq == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    faq.writeToParcel(parcel, flags)
                }
            }
        }
        // The Boolean is stored as two ints: a presence flag and then 1 or 0. So null writes 0,
        // true writes 1 then 1, and false writes 1 then 0.
        val isEnrollmentPlan = IsEnrollmentPlan
        if (isEnrollmentPlan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEnrollmentPlan) 1 else 0)
        }
        // From here on, strings and flagged ints alternate exactly as the constructor parameters
        // do, and the reader must follow the same pattern.
        parcel.writeString(planCancellationDate)
        val cancellationDaysLeft = CancellationDaysLeft
        if (cancellationDaysLeft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cancellationDaysLeft)
        }
        parcel.writeString(CoverageEndDate)
        val coverageDaysLeft = CoverageDaysLeft
        if (coverageDaysLeft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coverageDaysLeft)
        }
        val groupSoldPlanStatus = this.groupSoldPlanStatus
        if (groupSoldPlanStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groupSoldPlanStatus)
        }
        val soldPlanID = this.soldPlanID
        if (soldPlanID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(soldPlanID)
        }
        parcel.writeString(category)
        parcel.writeString(DisplayText)
        // FEStatus is parcelled like the others, even though Gson maps it by its field name.
        parcel.writeString(FEStatus)
        parcel.writeString(frequency)
        parcel.writeString(frequencyUnitDisplay)
    }

    fun getFrequencyDisplayFormat(): String {
        // A null or empty frequency shows only the unit, and non-numeric text is shown as it is
        // before the unit. A frequency of "1" drops the number, giving just the unit text, while "3" with
        // unit "Months" gives "3 Months".
        val frequency = this.frequency
        // frequencyUnitDisplay is interpolated as it is, so a null unit appears as the text
        // "null". Because toIntOrNull is used, "01" also counts as 1 and drops the number, while "
        // 1" with a space fails to parse and is kept.
        return "${if (frequency.isNullOrEmpty() || frequency.toIntOrNull() == 1) "" else "$frequency "}$frequencyUnitDisplay"
    }

    // Any field added to the class must be added at the same position in three places: the
    // constructor, writeToParcel and the argument list below. Otherwise every later read is
    // shifted and picks up the wrong values.
    class Creator : Parcelable.Creator<EnrollmentPlanDetail> {
        override fun createFromParcel(parcel: Parcel): EnrollmentPlanDetail {
            // Kotlin evaluates arguments from left to right, which keeps the reads in write order.
            // Each flagged value reads its flag first and reads the value only when the flag is
            // nonzero, matching the 0-or-1-then-value layout.
            return EnrollmentPlanDetail(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // A size of 0 produces an empty list, which stays distinct from the null
                        // that a 0 presence flag produces.
                        val size = parcel.readInt()
                        val sections = ArrayList<SectionList?>(size)
                        for (index in 0 until size) {
                            // Each element has its own flag, so null entries written by
                            // writeToParcel come back as null entries at the same index.
                            sections.add(if (parcel.readInt() == 0) null else SectionList.CREATOR.createFromParcel(parcel))
                        }
                        sections
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val faqs = ArrayList<FAQData?>(size)
                        for (index in 0 until size) {
                            // FAQ entries are restored the same way, through FAQData.CREATOR
                            // reading its own inline fields.
                            faqs.add(if (parcel.readInt() == 0) null else FAQData.CREATOR.createFromParcel(parcel))
                        }
                        faqs
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * Android calls this when unparcelling arrays of this type, and it expects an array of the
         * requested length filled with nulls.
         */
        override fun newArray(size: Int): Array<EnrollmentPlanDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnrollmentPlanDetail> = Creator()
    }
}
