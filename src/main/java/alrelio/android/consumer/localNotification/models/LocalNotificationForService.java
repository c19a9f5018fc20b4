/*
 * Parcelable notification for scheduling that extends BaseNotification with a fire time, a product
 * id, schedule time strings and a reminder text. Writing and reading both start with the base
 * fields through super, then handle the extra fields in one shared order. This lets a subclass
 * instance survive a round trip through CREATOR.
 */
package alrelio.android.consumer.localNotification.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalNotificationForService extends BaseNotification {

    private long fireTime; // Time at which the notification is fired

    private int consumerProductID;
    private String scheduleFromTime;
    private String scheduleFromDateTimeUTC;
    private String scheduleToTime;
    private String remainderText;


    /**
     * The public no-argument constructor leaves every field at its default, zero for numbers and
     * null for strings, base fields included.
     */
    public LocalNotificationForService() {


    }

    /**
     * Extra fields follow the base ones: fireTime, the three schedule strings, remainderText, then
     * consumerProductID last, which the Parcel constructor mirrors.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel,i);
        parcel.writeLong(fireTime);
        parcel.writeString(scheduleFromTime);
        parcel.writeString(scheduleFromDateTimeUTC);
        parcel.writeString(scheduleToTime);
        parcel.writeString(remainderText);
        parcel.writeInt(consumerProductID);
    }

    protected LocalNotificationForService(Parcel in){
        // Base fields must be read first because writeToParcel wrote them first; reading in any
        // other order would shift every value that follows.
        super(in);

        fireTime = in.readLong();
        scheduleFromTime  = in.readString();
        scheduleFromDateTimeUTC = in.readString();
        scheduleToTime = in.readString();
        remainderText = in.readString();
        consumerProductID = in.readInt();
    }

    /**
     * Public static CREATOR field, which Android looks up by reflection to rebuild this class from
     * a parcel.
     */
    public static final Parcelable.Creator<LocalNotificationForService> CREATOR = new Parcelable.Creator<LocalNotificationForService>() {
        @Override
        public LocalNotificationForService createFromParcel(Parcel parcel) {
            return new LocalNotificationForService(parcel);
        }

        @Override
        public LocalNotificationForService[] newArray(int i) {
            return new LocalNotificationForService[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public long getFireTime() {
        return fireTime;
    }

    public String getRemainderText() {
        return remainderText;
    }

    public String getScheduleFromDateTimeUTC() {
        return scheduleFromDateTimeUTC;
    }

    public String getScheduleFromTime() {
        return scheduleFromTime;
    }

    public String getScheduleToTime() {
        return scheduleToTime;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public void setFireTime(long fireTime) {
        this.fireTime = fireTime;
    }

    public void setRemainderText(String remainderText) {
        this.remainderText = remainderText;
    }

    public void setScheduleFromDateTimeUTC(String scheduleFromDateTimeUTC) {
        this.scheduleFromDateTimeUTC = scheduleFromDateTimeUTC;
    }

    public void setScheduleFromTime(String scheduleFromTime) {
        this.scheduleFromTime = scheduleFromTime;
    }

    public void setScheduleToTime(String scheduleToTime) {
        this.scheduleToTime = scheduleToTime;
    }
}
