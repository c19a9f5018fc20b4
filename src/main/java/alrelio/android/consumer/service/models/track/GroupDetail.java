package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupDetail implements Parcelable {
    public static final Parcelable.Creator<GroupDetail> CREATOR = new Parcelable.Creator<GroupDetail>()
    {
        @Override
        public GroupDetail createFromParcel(Parcel in)
        {
            return new GroupDetail(in);
        }

        @Override
        public GroupDetail[] newArray(int size)
        {
            return new GroupDetail[size];
        }
    };
    private String groupName;
    private String iconActiveLink;
    private String iconInactiveLink;
    private String estimatedTime;
    private int groupId;
    /**
     * A new GroupDetail() starts with state 3, while objects rebuilt from a parcel take whatever
     * state was written instead.
     */
    private int state=3;
    /**
     * Defaults to false and travels as one byte, 1 or 0.
     */
    private boolean optionalGroup =false;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // groupId goes first, so the constructor must read it first. Reading groupName first would
        // misread every later value.
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.iconActiveLink);
        dest.writeString(this.iconInactiveLink);
        dest.writeString(this.estimatedTime);
        dest.writeInt(this.state);
        dest.writeByte((byte) (this.optionalGroup ? 1 : 0));

    }

    /**
     * Public no-argument constructor for building instances in code; fields stay null, zero or at
     * the defaults above.
     */
    public GroupDetail() {

    }

    private GroupDetail(Parcel in) {
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.iconActiveLink = in.readString();
        this.iconInactiveLink = in.readString();
        this.estimatedTime = in.readString();
        this.state = in.readInt();
        // Any nonzero byte reads as true.
        this.optionalGroup = in.readByte() != 0;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIconActiveLink() {
        return iconActiveLink;
    }

    public String getIconInactiveLink() {
        return iconInactiveLink;
    }

    /**
     * Returns the raw number; setState enforces no range.
     */
    public int getState() {
        return state;
    }

    public boolean isOptionalGroup() {
        return optionalGroup;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIconActiveLink(String iconActiveLink) {
        this.iconActiveLink = iconActiveLink;
    }

    public void setIconInactiveLink(String iconInactiveLink) {
        this.iconInactiveLink = iconInactiveLink;
    }

    public void setOptionalGroup(boolean optionalGroup) {
        this.optionalGroup = optionalGroup;
    }

    public void setState(int state) {
        this.state = state;
    }
}
