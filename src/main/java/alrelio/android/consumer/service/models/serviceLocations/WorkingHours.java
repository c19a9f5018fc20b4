/*
 * Holds one day's opening times as strings plus two int flags, one for closed and one for pickup
 * availability, and can travel between Android components as a Parcelable. Its only constructor
 * reads from a Parcel, and writeToParcel writes the same five fields in the same order: Day,
 * FromTime, ToTime, isClosed, isPickupAvailable.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkingHours implements Parcelable {
    private String Day;
    private String FromTime;
    private String ToTime;
    /**
     * Both flags are ints, not booleans, written with writeInt, so values other than 0 and 1 pass
     * through the parcel unchanged.
     */
    private int isClosed;
    private int isPickupAvailable;

    /**
     * Changing the field order here without the same change in writeToParcel misaligns every later
     * read.
     */
    protected WorkingHours(Parcel in) {
        Day = in.readString();
        FromTime = in.readString();
        ToTime = in.readString();
        isClosed = in.readInt();
        isPickupAvailable = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Day);
        dest.writeString(FromTime);
        dest.writeString(ToTime);
        dest.writeInt(isClosed);
        dest.writeInt(isPickupAvailable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorkingHours> CREATOR = new Creator<WorkingHours>() {
        @Override
        public WorkingHours createFromParcel(Parcel in) {
            return new WorkingHours(in);
        }

        @Override
        public WorkingHours[] newArray(int size) {
            return new WorkingHours[size];
        }
    };

    public String getDay() {
        return Day;
    }

    public String getFromTime() {
        return FromTime;
    }

    public int getIsClosed() {
        return isClosed;
    }

    public int getIsPickupAvailable() {
        return isPickupAvailable;
    }

    public String getToTime() {
        return ToTime;
    }

    public void setDay(String day) {
        Day = day;
    }

    public void setFromTime(String fromTime) {
        FromTime = fromTime;
    }

    public void setIsClosed(int isClosed) {
        this.isClosed = isClosed;
    }

    public void setIsPickupAvailable(int isPickupAvailable) {
        this.isPickupAvailable = isPickupAvailable;
    }

    public void setToTime(String toTime) {
        ToTime = toTime;
    }
}
