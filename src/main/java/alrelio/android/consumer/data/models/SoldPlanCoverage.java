/*
 * Describes one coverage within a sold plan: its ids, the linked PlanCoverage, validity and
 * claim-availability dates kept as unparsed strings, and a numeric status. Gson fills it from the
 * @SerializedName keys. CREATOR rebuilds it through the protected constructor, which must read the
 * seven fields in the order writeToParcel writes them.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SoldPlanCoverage implements Parcelable {

    public static final Creator<SoldPlanCoverage> CREATOR = new Creator<SoldPlanCoverage>() {
        @Override
        public SoldPlanCoverage createFromParcel(Parcel in) {
            return new SoldPlanCoverage(in);
        }

        @Override
        public SoldPlanCoverage[] newArray(int size) {
            return new SoldPlanCoverage[size];
        }
    };
    @Expose
    @SerializedName("SoldPlanCoverageID")
    private long soldPlanCoverageID;
    @Expose
    @SerializedName("SoldPlanID")
    private long soldPlanID;
    @Expose
    @SerializedName("planCoverage")
    private PlanCoverage planCoverage;
    @Expose
    @SerializedName("ValidityStartDate")
    private String validityStartDate;
    @Expose
    @SerializedName("ValidityEndDate")
    private String validityEndDate;
    @Expose
    @SerializedName("ClaimAvailDate")
    private String claimAvailDate;
    @Expose
    @SerializedName("Status")
    private long status;

    public SoldPlanCoverage() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.soldPlanCoverageID);
        dest.writeLong(this.soldPlanID);
        // writeParcelable records the concrete class name before the PlanCoverage fields, and
        // readParcelable uses PlanCoverage's class loader to find that class; a null coverage
        // stays null.
        dest.writeParcelable(this.planCoverage, flags);
        dest.writeString(this.validityStartDate);
        dest.writeString(this.validityEndDate);
        dest.writeString(this.claimAvailDate);
        dest.writeLong(this.status);
    }

    protected SoldPlanCoverage(Parcel in) {
        this.soldPlanCoverageID = in.readLong();
        this.soldPlanID = in.readLong();
        this.planCoverage = in.readParcelable(PlanCoverage.class.getClassLoader());
        this.validityStartDate = in.readString();
        this.validityEndDate = in.readString();
        this.claimAvailDate = in.readString();
        this.status = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClaimAvailDate() {
        return claimAvailDate;
    }

    public PlanCoverage getPlanCoverage() {
        return planCoverage;
    }

    /**
     * The primitive field is boxed into a Long on each call, so the result is never null.
     */
    public Long getSoldPlanCoverageID() {
        return soldPlanCoverageID;
    }

    public Long getSoldPlanID() {
        return soldPlanID;
    }

    public Long getStatus() {
        return status;
    }

    public String getValidityEndDate() {
        return validityEndDate;
    }

    public String getValidityStartDate() {
        return validityStartDate;
    }

    public void setClaimAvailDate(String claimAvailDate) {
        this.claimAvailDate = claimAvailDate;
    }

    public void setPlanCoverage(PlanCoverage planCoverage) {
        this.planCoverage = planCoverage;
    }

    /**
     * The Long is unboxed into the primitive field, so passing null throws NullPointerException;
     * setSoldPlanID and setStatus behave the same way.
     */
    public void setSoldPlanCoverageID(Long soldPlanCoverageID) {
        this.soldPlanCoverageID = soldPlanCoverageID;
    }

    public void setSoldPlanID(Long soldPlanID) {
        this.soldPlanID = soldPlanID;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public void setValidityEndDate(String validityEndDate) {
        this.validityEndDate = validityEndDate;
    }

    public void setValidityStartDate(String validityStartDate) {
        this.validityStartDate = validityStartDate;
    }
}
