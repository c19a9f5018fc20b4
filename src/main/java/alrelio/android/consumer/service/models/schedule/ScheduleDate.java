/*
 * Describes one calendar day in a schedule together with its list of TimeSlot entries, and can
 * travel between Android components as a Parcelable. The Parcel constructor and writeToParcel are
 * a matched pair: both handle the fields in the same fixed order, and the slot list is rebuilt
 * through TimeSlot.CREATOR. isAtleastOnSlotActive sums up the slots by checking each one's active
 * flag.
 */
package alrelio.android.consumer.service.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class ScheduleDate implements Parcelable{

    private Date date;

    private String month;

    private String day;

    @SerializedName("Day")
    private String dayString;

    private boolean isActive;

    private ArrayList<TimeSlot> slots;

    /**
     * Returns true as soon as one slot reports isActive and stops scanning there; an empty list
     * gives false. slots must already be set, by setSlots or by unparcelling, before this is
     * called.
     */
    public boolean isAtleastOnSlotActive(){

        boolean isAtleastOnSlotActive = false;

        for(int i = 0; i < slots.size(); i++){

            if(slots.get(i).isActive()){

                isAtleastOnSlotActive = true;
                break;
            }
        }

        return isAtleastOnSlotActive;
    }

    /**
     * Reads in exactly the order writeToParcel writes: date, dayString, day, month, slots,
     * isActive. A new field must go in at the same position on both sides.
     */
    protected ScheduleDate(Parcel in) {
        date = (Date) in.readSerializable();
        dayString = in.readString();
        day = in.readString();
        month = in.readString();
        slots = in.createTypedArrayList(TimeSlot.CREATOR);
        isActive = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(date);
        dest.writeString(dayString);
        dest.writeString(day);
        dest.writeString(month);
        dest.writeTypedList(slots);
        dest.writeByte((byte) (isActive ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleDate> CREATOR = new Creator<ScheduleDate>() {
        @Override
        public ScheduleDate createFromParcel(Parcel in) {
            return new ScheduleDate(in);
        }

        @Override
        public ScheduleDate[] newArray(int size) {
            return new ScheduleDate[size];
        }
    };

    public Date getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getDayString() {
        return dayString;
    }

    public String getMonth() {
        return month;
    }

    public ArrayList<TimeSlot> getSlots() {
        return slots;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSlots(ArrayList<TimeSlot> slots) {
        this.slots = slots;
    }
}
