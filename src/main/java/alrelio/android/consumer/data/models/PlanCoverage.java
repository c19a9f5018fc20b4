/*
 * Describes one coverage entry of a plan: its IDs, display text, coverage type ID, the allowed
 * repair count kept as text, and a nested CoverageType object. Gson populates it from the JSON
 * keys given by @SerializedName. As a Parcelable it writes and reads its six fields in one fixed
 * order, and it hands the nested CoverageType to that class's own parcelling.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanCoverage implements Parcelable {
    public static final Creator<PlanCoverage> CREATOR = new Creator<PlanCoverage>() {
        @Override
        public PlanCoverage createFromParcel(Parcel in) {
            return new PlanCoverage(in);
        }

        @Override
        public PlanCoverage[] newArray(int size) {
            return new PlanCoverage[size];
        }
    };
    @SerializedName("PlanCoverageID")
    @Expose
    private long planCoverageID;
    @SerializedName("PlanID")
    @Expose
    private long planID;
    @SerializedName("CoverageDisplayText")
    @Expose
    private String coverageDisplayText;
    @SerializedName("CoverageTypeID")
    @Expose
    private long coverageTypeID;
    /**
     * Kept as the String that was received, so any numeric use needs parsing by the caller.
     */
    @SerializedName("NoOfRepairsAllowed")
    @Expose
    private String noOfRepairsAllowed;
    /**
     * Unlike the other keys this one is lowercase, so the JSON must use exactly "coverageType" for
     * Gson to fill the nested object.
     */
    @SerializedName("coverageType")
    @Expose
    private CoverageType coverageType;

    public PlanCoverage() {
    }

    /**
     * Mirrors writeToParcel field by field. The nested coverage type is read with CoverageType's
     * class loader so the platform can find its CREATOR, and it comes back null if null was
     * written.
     */
    protected PlanCoverage(Parcel in) {
        planCoverageID = in.readLong();
        planID = in.readLong();
        coverageDisplayText = in.readString();
        coverageTypeID = in.readLong();
        noOfRepairsAllowed = in.readString();
        coverageType = in.readParcelable(CoverageType.class.getClassLoader());
    }

    public String getCoverageDisplayText() {
        return coverageDisplayText;
    }

    public CoverageType getCoverageType() {
        return coverageType;
    }

    public long getCoverageTypeID() {
        return coverageTypeID;
    }

    public String getNoOfRepairsAllowed() {
        return noOfRepairsAllowed;
    }

    public long getPlanCoverageID() {
        return planCoverageID;
    }

    public long getPlanID() {
        return planID;
    }

    public void setCoverageDisplayText(String coverageDisplayText) {
        this.coverageDisplayText = coverageDisplayText;
    }

    public void setCoverageType(CoverageType coverageType) {
        this.coverageType = coverageType;
    }

    public void setCoverageTypeID(long coverageTypeID) {
        this.coverageTypeID = coverageTypeID;
    }

    public void setNoOfRepairsAllowed(String noOfRepairsAllowed) {
        this.noOfRepairsAllowed = noOfRepairsAllowed;
    }

    public void setPlanCoverageID(long planCoverageID) {
        this.planCoverageID = planCoverageID;
    }

    public void setPlanID(long planID) {
        this.planID = planID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(planCoverageID);
        dest.writeLong(planID);
        dest.writeString(coverageDisplayText);
        dest.writeLong(coverageTypeID);
        dest.writeString(noOfRepairsAllowed);
        // The flags are passed through so the nested object is written in the same context as this
        // one.
        dest.writeParcelable(coverageType, flags);
    }
}
