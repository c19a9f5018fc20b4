/*
 * Carries a set of switches for one device state, each an int rather than a boolean, plus two ids
 * and two date strings, and copies them in and out of an Android Parcel. DeviceState nests one
 * instance and restores it through the CREATOR here. Values are stored and returned untouched: no
 * setter checks a range, and no getter turns a flag into true or false, so callers decide how to
 * read 0 and nonzero. The parcel layout is seventeen ints followed by two strings, and
 * writeToParcel and the Parcel constructor must keep that exact sequence.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceStateMeta implements Parcelable {

    /**
     * Own id of this meta record. DeviceStateID below is a separate field, and nothing in this
     * class checks that it matches the id of the DeviceState holding this object.
     */
    private int DeviceStateMetaID;
    private int DeviceStateID;
    /**
     * Every flag from here through IsActive is a plain int, and a default-constructed object has
     * all of them at 0.
     */
    private int IsTagEditable;
    private int IsDeviceEditable;
    private int IsDeviceDeletable;
    private int AllowBillAddition;
    private int IsServiceable;
    private int ShowRepair;
    private int ShowInstallAndDemo;
    private int ShowServicing;
    private int ShowFindServiceCenter;
    private int ShowServiceEstimator;
    private int ShowAlrelioGuide;
    private int ShowGetInTouch;
    private int ShowRaiseClaim;
    private int ShowTrackRequest;
    private int IsActive;
    /**
     * Dates are kept as the raw strings given to the setters or read from a parcel. No parsing or
     * format check happens in this class, and either date may be null.
     */
    private String CreatedDate;
    private String UpdatedDate;

    /**
     * DeviceState passes this class's loader to readParcelable, which finds this CREATOR to
     * rebuild the nested meta.
     */
    public static final Creator<DeviceStateMeta> CREATOR = new Creator<DeviceStateMeta>() {
        @Override
        public DeviceStateMeta createFromParcel(Parcel in) {
            return new DeviceStateMeta(in);
        }

        @Override
        public DeviceStateMeta[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new DeviceStateMeta[size];
        }
    };

    /**
     *
     * @return
     * The AllowBillAddition
     */
    public int getAllowBillAddition() {
        // Returns the stored int as is; if 2 was set, this returns 2. Callers that treat the value
        // as a switch must decide whether any nonzero value counts.
        return AllowBillAddition;
    }

    /**
     *
     * @param AllowBillAddition
     * The AllowBillAddition
     */
    public void setAllowBillAddition(int AllowBillAddition) {
        this.AllowBillAddition = AllowBillAddition;
    }

    /**
     *
     * @return
     * The CreatedDate
     */
    public String getCreatedDate() {
        return CreatedDate;
    }

    /**
     *
     * @param CreatedDate
     * The CreatedDate
     */
    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    /**
     *
     * @return
     * The DeviceStateID
     */
    public int getDeviceStateID() {
        // This copy of the state id is independent of DeviceState.getDeviceStateID(), so setting
        // one does not update the other.
        return DeviceStateID;
    }

    /**
     *
     * @param DeviceStateID
     * The DeviceStateID
     */
    public void setDeviceStateID(int DeviceStateID) {
        this.DeviceStateID = DeviceStateID;
    }

    /**
     *
     * @return
     * The DeviceStateMetaID
     */
    public int getDeviceStateMetaID() {
        return DeviceStateMetaID;
    }

    /**
     *
     * @param DeviceStateMetaID
     * The DeviceStateMetaID
     */
    public void setDeviceStateMetaID(int DeviceStateMetaID) {
        this.DeviceStateMetaID = DeviceStateMetaID;
    }

    /**
     *
     * @return
     * The IsActive
     */
    public int getIsActive() {
        // Follows the same int-flag convention as the Show and Is fields. It is separate from the
        // IsActive field of DeviceState, which is stored on its own.
        return IsActive;
    }

    /**
     *
     * @param IsActive
     * The IsActive
     */
    public void setIsActive(int IsActive) {
        this.IsActive = IsActive;
    }

    /**
     *
     * @return
     * The IsDeviceDeletable
     */
    public int getIsDeviceDeletable() {
        return IsDeviceDeletable;
    }

    /**
     *
     * @param IsDeviceDeletable
     * The IsDeviceDeletable
     */
    public void setIsDeviceDeletable(int IsDeviceDeletable) {
        this.IsDeviceDeletable = IsDeviceDeletable;
    }

    /**
     *
     * @return
     * The IsDeviceEditable
     */
    public int getIsDeviceEditable() {
        return IsDeviceEditable;
    }

    /**
     *
     * @param IsDeviceEditable
     * The IsDeviceEditable
     */
    public void setIsDeviceEditable(int IsDeviceEditable) {
        this.IsDeviceEditable = IsDeviceEditable;
    }

    /**
     *
     * @return
     * The IsServiceable
     */
    public int getIsServiceable() {
        return IsServiceable;
    }

    /**
     *
     * @param IsServiceable
     * The IsServiceable
     */
    public void setIsServiceable(int IsServiceable) {
        this.IsServiceable = IsServiceable;
    }

    /**
     *
     * @return
     * The IsTagEditable
     */
    public int getIsTagEditable() {
        return IsTagEditable;
    }

    /**
     *
     * @param IsTagEditable
     * The IsTagEditable
     */
    public void setIsTagEditable(int IsTagEditable) {
        this.IsTagEditable = IsTagEditable;
    }

    /**
     *
     * @return
     * The ShowFindServiceCenter
     */
    public int getShowFindServiceCenter() {
        return ShowFindServiceCenter;
    }

    /**
     *
     * @param ShowFindServiceCenter
     * The ShowFindServiceCenter
     */
    public void setShowFindServiceCenter(int ShowFindServiceCenter) {
        this.ShowFindServiceCenter = ShowFindServiceCenter;
    }

    /**
     *
     * @return
     * The ShowGetInTouch
     */
    public int getShowGetInTouch() {
        return ShowGetInTouch;
    }

    /**
     *
     * @param ShowGetInTouch
     * The ShowGetInTouch
     */
    public void setShowGetInTouch(int ShowGetInTouch) {
        this.ShowGetInTouch = ShowGetInTouch;
    }

    /**
     *
     * @return
     * The ShowInstallAndDemo
     */
    public int getShowInstallAndDemo() {
        return ShowInstallAndDemo;
    }

    /**
     *
     * @param ShowInstallAndDemo
     * The ShowInstallAndDemo
     */
    public void setShowInstallAndDemo(int ShowInstallAndDemo) {
        this.ShowInstallAndDemo = ShowInstallAndDemo;
    }

    /**
     *
     * @return
     * The ShowRaiseClaim
     */
    public int getShowRaiseClaim() {
        return ShowRaiseClaim;
    }

    /**
     *
     * @param ShowRaiseClaim
     * The ShowRaiseClaim
     */
    public void setShowRaiseClaim(int ShowRaiseClaim) {
        this.ShowRaiseClaim = ShowRaiseClaim;
    }

    /**
     *
     * @return
     * The ShowRepair
     */
    public int getShowRepair() {
        return ShowRepair;
    }

    /**
     *
     * @param ShowRepair
     * The ShowRepair
     */
    public void setShowRepair(int ShowRepair) {
        this.ShowRepair = ShowRepair;
    }

    /**
     *
     * @return
     * The ShowServiceEstimator
     */
    public int getShowServiceEstimator() {
        return ShowServiceEstimator;
    }

    /**
     *
     * @param ShowServiceEstimator
     * The ShowServiceEstimator
     */
    public void setShowServiceEstimator(int ShowServiceEstimator) {
        this.ShowServiceEstimator = ShowServiceEstimator;
    }

    /**
     *
     * @return
     * The ShowServicing
     */
    public int getShowServicing() {
        return ShowServicing;
    }

    /**
     *
     * @param ShowServicing
     * The ShowServicing
     */
    public void setShowServicing(int ShowServicing) {
        this.ShowServicing = ShowServicing;
    }

    /**
     *
     * @return
     * The ShowAlrelioGuide
     */
    public int getShowAlrelioGuide() {
        return ShowAlrelioGuide;
    }

    /**
     *
     * @param ShowAlrelioGuide
     * The ShowAlrelioGuide
     */
    public void setShowAlrelioGuide(int ShowAlrelioGuide) {
        this.ShowAlrelioGuide = ShowAlrelioGuide;
    }

    /**
     *
     * @return
     * The ShowTrackRequest
     */
    public int getShowTrackRequest() {
        return ShowTrackRequest;
    }

    /**
     *
     * @param ShowTrackRequest
     * The ShowTrackRequest
     */
    public void setShowTrackRequest(int ShowTrackRequest) {
        this.ShowTrackRequest = ShowTrackRequest;
    }

    /**
     *
     * @return
     * The UpdatedDate
     */
    public String getUpdatedDate() {
        return UpdatedDate;
    }

    /**
     *
     * @param UpdatedDate
     * The UpdatedDate
     */
    public void setUpdatedDate(String UpdatedDate) {
        this.UpdatedDate = UpdatedDate;
    }

    /**
     * Writes seventeen ints, then two strings, and each line pairs with the read at the same
     * position in the Parcel constructor. If a new int were written after AllowBillAddition but
     * not read, IsServiceable would receive that new value and every later field would take the
     * value meant for the one before it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(DeviceStateMetaID);
        dest.writeInt(DeviceStateID);
        dest.writeInt(IsTagEditable);
        dest.writeInt(IsDeviceEditable);
        dest.writeInt(IsDeviceDeletable);
        dest.writeInt(AllowBillAddition);
        dest.writeInt(IsServiceable);
        dest.writeInt(ShowRepair);
        dest.writeInt(ShowInstallAndDemo);
        dest.writeInt(ShowServicing);
        dest.writeInt(ShowFindServiceCenter);
        dest.writeInt(ShowServiceEstimator);
        dest.writeInt(ShowAlrelioGuide);
        dest.writeInt(ShowGetInTouch);
        dest.writeInt(ShowRaiseClaim);
        dest.writeInt(ShowTrackRequest);
        // IsActive closes the int block, and CreatedDate and UpdatedDate must stay after it in
        // both methods.
        dest.writeInt(IsActive);
        // writeString accepts null and readString returns null for it, so unset dates round-trip
        // as null.
        dest.writeString(CreatedDate);
        dest.writeString(UpdatedDate);
    }

    /**
     * Reads in the same order that writeToParcel wrote. The constructor is protected, so outside
     * code normally gets instances through CREATOR or the public no-arg constructor.
     */
    protected DeviceStateMeta(Parcel in) {
        DeviceStateMetaID = in.readInt();
        DeviceStateID = in.readInt();
        IsTagEditable = in.readInt();
        IsDeviceEditable = in.readInt();
        IsDeviceDeletable = in.readInt();
        AllowBillAddition = in.readInt();
        IsServiceable = in.readInt();
        ShowRepair = in.readInt();
        ShowInstallAndDemo = in.readInt();
        ShowServicing = in.readInt();
        ShowFindServiceCenter = in.readInt();
        ShowServiceEstimator = in.readInt();
        ShowAlrelioGuide = in.readInt();
        ShowGetInTouch = in.readInt();
        ShowRaiseClaim = in.readInt();
        ShowTrackRequest = in.readInt();
        IsActive = in.readInt();
        CreatedDate = in.readString();
        UpdatedDate = in.readString();
    }

    /**
     * Leaves every int at 0 and both dates null until the setters are called.
     */
    public DeviceStateMeta() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the bitmask is 0.
        return 0;
    }
}
