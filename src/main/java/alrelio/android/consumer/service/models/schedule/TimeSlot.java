/*
 * Describes one bookable time slot: start and end values, active and premium flags, a span and a
 * display string. It can travel between Android components as a Parcelable. Its only constructor
 * is the private Parcel one, so the shown code creates instances through CREATOR, which
 * ScheduleDate also uses to rebuild its slot list.
 */
package alrelio.android.consumer.service.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class TimeSlot implements Parcelable{

    private boolean IsActive;

    private boolean IsPremium;

    private String StartTime;

    private String EndTime;

    private String StartTimeVal;

    private String EndTimeVal;

    /**
     * Stored and parcelled as a plain int with no range check.
     */
    private int span;

    private String displayTime;

    /**
     * The write order must match the private constructor field for field. Each of the two booleans
     * takes one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StartTime);
        dest.writeString(StartTimeVal);
        dest.writeString(EndTime);
        dest.writeString(EndTimeVal);
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeByte((byte) (IsPremium ? 1 : 0));
        dest.writeInt(span);
        dest.writeString(displayTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimeSlot> CREATOR = new Creator<TimeSlot>() {
        @Override
        public TimeSlot createFromParcel(Parcel in) {
            return new TimeSlot(in);
        }

        @Override
        public TimeSlot[] newArray(int size) {
            return new TimeSlot[size];
        }
    };

    /**
     * Reads StartTime, StartTimeVal, EndTime, EndTimeVal, then the two flag bytes, span and
     * displayTime; any byte other than 0 becomes true.
     */
    private TimeSlot(Parcel in){
        StartTime = in.readString();
        StartTimeVal = in.readString();
        EndTime = in.readString();
        EndTimeVal = in.readString();
        IsActive = in.readByte() != 0;
        IsPremium = in.readByte() != 0;
        span = in.readInt();
        displayTime = in.readString();
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getEndTimeVal() {
        return EndTimeVal;
    }

    public int getSpan() {
        return span;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getStartTimeVal() {
        return StartTimeVal;
    }

    /**
     * Read by ScheduleDate.isAtleastOnSlotActive to decide whether a day has any active slot.
     */
    public boolean isActive() {
        return IsActive;
    }

    public boolean isPremium() {
        return IsPremium;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setEndTimeVal(String endTimeVal) {
        EndTimeVal = endTimeVal;
    }

    public void setIsActive(boolean active) {
        IsActive = active;
    }

    public void setIsPremium(boolean premium) {
        IsPremium = premium;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setStartTimeVal(String startTimeVal) {
        StartTimeVal = startTimeVal;
    }
}
