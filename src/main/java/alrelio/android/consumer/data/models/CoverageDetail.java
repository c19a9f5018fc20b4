/*
 * Carries one coverage entry: its type, plan type, repair counts, validity dates, status and the
 * linked sold-plan coverage ID. Gson fills it from JSON and it can travel as a Parcel. Every
 * numeric field is a boxed Integer, so an absent value stays null rather than 0. writeValue and
 * readValue keep that null through a Parcel round trip, provided both sides keep the same
 * eleven-field order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoverageDetail implements Parcelable {
    /**
     * This Integer and the others below are nullable. Callers that unbox them, for example to
     * compare noOfRepairsUsed with noOfRepairsAllowed, must check for null first.
     */
    @SerializedName("CoverageTypeID")
    @Expose
    private Integer coverageTypeID;
    @SerializedName("CoverageType")
    @Expose
    private String coverageType;
    @SerializedName("DepreciationApplicable")
    @Expose
    private Integer depreciationApplicable;
    @SerializedName("AdminFee")
    @Expose
    private Integer adminFee;
    @SerializedName("PlanType")
    @Expose
    private String planType;
    @SerializedName("NoOfRepairsUsed")
    @Expose
    private Integer noOfRepairsUsed;
    @SerializedName("NoOfRepairsAllowed")
    @Expose
    private Integer noOfRepairsAllowed;
    @SerializedName("ValidityStartDate")
    @Expose
    private String validityStartDate;
    @SerializedName("ValidityEndDate")
    @Expose
    private String validityEndDate;
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("SoldPlanCoverageID")
    @Expose
    private Integer soldPlanCoverageID;

    /**
     * Reads the eleven values in writeToParcel's order. readValue returns null for an entry
     * written as null, so the casts keep absent values as null.
     */
    protected CoverageDetail(Parcel in) {
        coverageTypeID = (Integer) in.readValue(Integer.class.getClassLoader());
        coverageType = (String) in.readValue(String.class.getClassLoader());
        depreciationApplicable = (Integer) in.readValue(Integer.class.getClassLoader());
        adminFee = (Integer) in.readValue(Integer.class.getClassLoader());
        planType = (String) in.readValue(String.class.getClassLoader());
        noOfRepairsUsed = (Integer) in.readValue(Integer.class.getClassLoader());
        noOfRepairsAllowed = (Integer) in.readValue(Integer.class.getClassLoader());
        validityStartDate = (String) in.readValue(String.class.getClassLoader());
        validityEndDate = (String) in.readValue(String.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        soldPlanCoverageID = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Leaves every field null. Gson and hand-built instances start from here.
     */
    public CoverageDetail() {

    }

    /**
     * Android looks this field up by name; it hands off to the protected Parcel constructor.
     */
    public static final Creator<CoverageDetail> CREATOR = new Creator<CoverageDetail>() {
        @Override
        public CoverageDetail createFromParcel(Parcel in) {
            return new CoverageDetail(in);
        }

        @Override
        public CoverageDetail[] newArray(int size) {
            return new CoverageDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every value goes through writeValue so that nulls survive. A writeInt on a null Integer
     * would throw while unboxing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(coverageTypeID);
        dest.writeValue(coverageType);
        dest.writeValue(depreciationApplicable);
        dest.writeValue(adminFee);
        dest.writeValue(planType);
        dest.writeValue(noOfRepairsUsed);
        dest.writeValue(noOfRepairsAllowed);
        dest.writeValue(validityStartDate);
        dest.writeValue(validityEndDate);
        dest.writeValue(status);
        dest.writeValue(soldPlanCoverageID);
    }

    public Integer getAdminFee() {
        return adminFee;
    }

    public String getCoverageType() {
        return coverageType;
    }

    public Integer getCoverageTypeID() {
        return coverageTypeID;
    }

    public Integer getDepreciationApplicable() {
        return depreciationApplicable;
    }

    public Integer getNoOfRepairsAllowed() {
        return noOfRepairsAllowed;
    }

    public Integer getNoOfRepairsUsed() {
        return noOfRepairsUsed;
    }

    public String getPlanType() {
        return planType;
    }

    public Integer getSoldPlanCoverageID() {
        return soldPlanCoverageID;
    }

    public Integer getStatus() {
        return status;
    }

    public String getValidityEndDate() {
        return validityEndDate;
    }

    public String getValidityStartDate() {
        return validityStartDate;
    }

    public void setAdminFee(Integer adminFee) {
        this.adminFee = adminFee;
    }

    public void setCoverageType(String coverageType) {
        this.coverageType = coverageType;
    }

    public void setCoverageTypeID(Integer coverageTypeID) {
        this.coverageTypeID = coverageTypeID;
    }

    public void setDepreciationApplicable(Integer depreciationApplicable) {
        this.depreciationApplicable = depreciationApplicable;
    }

    public void setNoOfRepairsAllowed(Integer noOfRepairsAllowed) {
        this.noOfRepairsAllowed = noOfRepairsAllowed;
    }

    public void setNoOfRepairsUsed(Integer noOfRepairsUsed) {
        this.noOfRepairsUsed = noOfRepairsUsed;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setSoldPlanCoverageID(Integer soldPlanCoverageID) {
        this.soldPlanCoverageID = soldPlanCoverageID;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setValidityEndDate(String validityEndDate) {
        this.validityEndDate = validityEndDate;
    }

    public void setValidityStartDate(String validityStartDate) {
        this.validityStartDate = validityStartDate;
    }
}
