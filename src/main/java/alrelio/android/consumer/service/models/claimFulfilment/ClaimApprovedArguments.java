/*
 * Carries plan and coverage ids, a fee flag and a list of integer modes between Android components
 * as a Parcelable. The write and read methods share a fixed order: three ints, a flag byte, then
 * the list as a Serializable.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ClaimApprovedArguments implements Parcelable {

    private int soldPlanCoverageID;
    private int planCoverageID;
    private int soldPlanID;
    private boolean isAdvanceAdminFeeApplicable;
    /**
     * Sent as a single serialized ArrayList rather than element by element.
     */
    private ArrayList<Integer> decisionMatrixModes;

    public ClaimApprovedArguments(){

    }

    public int getSoldPlanCoverageID() {
        return soldPlanCoverageID;
    }

    public void setSoldPlanCoverageID(int soldPlanCoverageID) {
        this.soldPlanCoverageID = soldPlanCoverageID;
    }

    public int getPlanCoverageID() {
        return planCoverageID;
    }

    public void setPlanCoverageID(int planCoverageID) {
        this.planCoverageID = planCoverageID;
    }

    public int getSoldPlanID() {
        return soldPlanID;
    }

    public void setSoldPlanID(int soldPlanID) {
        this.soldPlanID = soldPlanID;
    }

    public boolean isAdvanceAdminFeeApplicable() {
        return isAdvanceAdminFeeApplicable;
    }

    public void setAdvanceAdminFeeApplicable(boolean advanceAdminFeeApplicable) {
        isAdvanceAdminFeeApplicable = advanceAdminFeeApplicable;
    }

    public ArrayList<Integer> getDecisionMatrixModes() {
        return decisionMatrixModes;
    }

    public void setDecisionMatrixModes(ArrayList<Integer> decisionMatrixModes) {
        this.decisionMatrixModes = decisionMatrixModes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Order matters: soldPlanCoverageID, planCoverageID and soldPlanID must be read back in
        // this same sequence, because the parcel stores no field names.
        parcel.writeInt(soldPlanCoverageID);
        parcel.writeInt(planCoverageID);
        parcel.writeInt(soldPlanID);
        parcel.writeByte((byte) (isAdvanceAdminFeeApplicable ? 1 : 0));
        // ArrayList is Serializable, so the whole list goes through Java serialization inside the
        // parcel.
        parcel.writeSerializable(decisionMatrixModes);
    }

    protected ClaimApprovedArguments(Parcel parcel) {
        soldPlanCoverageID = parcel.readInt();
        planCoverageID = parcel.readInt();
        soldPlanID = parcel.readInt();
        isAdvanceAdminFeeApplicable = parcel.readByte() != 0;
        // readSerializable returns Serializable, and this unchecked cast expects the ArrayList
        // written above.
        decisionMatrixModes = (ArrayList<Integer>) parcel.readSerializable();
    }

    /**
     * Used by Android to unparcel instances and to create arrays of them.
     */
    public static final Creator<ClaimApprovedArguments> CREATOR = new Creator<ClaimApprovedArguments>() {
        @Override
        public ClaimApprovedArguments createFromParcel(Parcel in) {
            return new ClaimApprovedArguments(in);
        }

        @Override
        public ClaimApprovedArguments[] newArray(int size) {
            return new ClaimApprovedArguments[size];
        }
    };

}
