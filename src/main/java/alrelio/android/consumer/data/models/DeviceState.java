/*
 * Holds one device state record (an int id, a state label, a description, an int active flag and
 * two date strings) plus an optional nested DeviceStateMeta, and lets the whole tree travel inside
 * an Android Parcel. writeToParcel and the Parcel constructor move the seven fields in one fixed
 * sequence. The nested meta is written and restored through its own CREATOR, so both classes must
 * stay in step when a field is added.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceState implements Parcelable {

    private int DeviceStateID;
    private String DeviceState;
    private String Description;
    private int IsActive;
    private String CreatedDate;
    private String UpdatedDate;

    /**
     * May be null: writeParcelable records a null marker, and readParcelable then gives back null,
     * so an object without meta survives the round trip.
     */
    private DeviceStateMeta deviceStateMeta;

    public static final Creator<DeviceState> CREATOR = new Creator<DeviceState>() {
        @Override
        public DeviceState createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which must read in exactly the order
            // writeToParcel wrote.
            return new DeviceState(in);
        }

        @Override
        public DeviceState[] newArray(int size) {
            return new DeviceState[size];
        }
    };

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
     * The Description
     */
    public String getDescription() {
        return Description;
    }

    /**
     *
     * @param Description
     * The Description
     */
    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     *
     * @return
     * The DeviceState
     */
    public String getDeviceState() {
        return DeviceState;
    }

    /**
     *
     * @param DeviceState
     * The DeviceState
     */
    public void setDeviceState(String DeviceState) {
        this.DeviceState = DeviceState;
    }

    /**
     *
     * @return
     * The DeviceStateID
     */
    public int getDeviceStateID() {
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
     * The deviceStateMeta
     */
    public DeviceStateMeta getDeviceStateMeta() {
        return deviceStateMeta;
    }

    /**
     *
     * @param deviceStateMeta
     * The DeviceStateMeta
     */
    public void setDeviceStateMeta(DeviceStateMeta deviceStateMeta) {
        this.deviceStateMeta = deviceStateMeta;
    }

    /**
     *
     * @return
     * The IsActive
     */
    public int getIsActive() {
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

    protected DeviceState(Parcel in) {
        DeviceStateID = in.readInt();
        DeviceState = in.readString();
        Description = in.readString();
        IsActive = in.readInt();
        CreatedDate = in.readString();
        UpdatedDate = in.readString();
        // The DeviceStateMeta class loader lets the framework resolve the class name that
        // writeParcelable stored ahead of the nested fields.
        deviceStateMeta = in.readParcelable(DeviceStateMeta.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. Swapping, for example, the two date lines here without
        // doing the same in the constructor would silently exchange CreatedDate and UpdatedDate.
        dest.writeInt(DeviceStateID);
        dest.writeString(DeviceState);
        dest.writeString(Description);
        dest.writeInt(IsActive);
        dest.writeString(CreatedDate);
        dest.writeString(UpdatedDate);
        dest.writeParcelable(deviceStateMeta, flags);
    }

    /**
     * Leaves the id and IsActive at 0, and all strings and the meta at null, until setters run.
     */
    public DeviceState() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents bitmask is 0.
        return 0;
    }
}
