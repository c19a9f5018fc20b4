/*
 * Describes one coverage type: its name, numeric ID, plan type and depreciation flag. Gson fills
 * it from JSON and it can travel as a Parcel. The numeric fields are primitive longs, so a missing
 * JSON key leaves 0 and a Parcel round trip can't carry a null.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoverageType implements Parcelable {

    @SerializedName("CoverageType")
    @Expose
    private String coverageType;

    /**
     * A primitive long, so 0 stands both for an absent key and for an actual 0.
     */
    @SerializedName("CoverageTypeID")
    @Expose
    private long coverageTypeID;

    @SerializedName("PlanType")
    @Expose
    private String planType;

    @SerializedName("DepreciationApplicable")
    @Expose
    private long depreciationApplicable;

     public CoverageType() {

    }

    /**
     * Writes two strings and two longs in alternating order. The Parcel constructor reads them
     * back in this same order; swapping any pair misreads the data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverageType);
        dest.writeLong(coverageTypeID);
        dest.writeString(planType);
        dest.writeLong(depreciationApplicable);
    }

    /**
     * Mirror of writeToParcel. readString returns null for a null string written there.
     */
    protected CoverageType(Parcel in) {
        coverageType = in.readString();
        coverageTypeID = in.readLong();
        planType = in.readString();
        depreciationApplicable = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCoverageType() {
        return coverageType;
    }

    public long getCoverageTypeID() {
        return coverageTypeID;
    }

    public long getDepreciationApplicable() {
        return depreciationApplicable;
    }

    public String getPlanType() {
        return planType;
    }

    public void setCoverageType(String coverageType) {
        this.coverageType = coverageType;
    }

    public void setCoverageTypeID(long coverageTypeID) {
        this.coverageTypeID = coverageTypeID;
    }

    public void setDepreciationApplicable(long depreciationApplicable) {
        this.depreciationApplicable = depreciationApplicable;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public static final Creator<CoverageType> CREATOR = new Creator<CoverageType>() {
        @Override
        public CoverageType createFromParcel(Parcel in) {
            return new CoverageType(in);
        }

        @Override
        public CoverageType[] newArray(int size) {
            return new CoverageType[size];
        }
    };
}
