/*
 * Carries the details for rescheduling a consumer service request: ids, date and time-window
 * strings, remarks and a drop-off ServiceCenter. Every field has a Gson key through
 * @SerializedName, so the Java names can change without altering the JSON keys. The public empty
 * constructor lets callers build a request and fill it with setters. The Parcel methods pass it
 * between Android components by writing and reading the fields in one fixed order.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

import com.google.gson.annotations.SerializedName;

public class RescheduleRequest implements Parcelable {

    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestId;
    @SerializedName("ScheduledDateTime")
    private String scheduledDateTime;
    @SerializedName("ScheduledFromTime")
    private String scheduledFromTime;
    @SerializedName("ScheduledToTime")
    private String scheduledToTime;
    @SerializedName("Remarks")
    private String remarks;
    @SerializedName("DropOffCenter")
    private ServiceCenter dropOffCenter;
    @SerializedName("ConsumerID")
    private int consumerID;

    public RescheduleRequest() {
    }


    public int getConsumerID() {
        return consumerID;
    }

    public int getConsumerServiceRequestId() {
        return consumerServiceRequestId;
    }

    public ServiceCenter getDropOffCenter() {
        return dropOffCenter;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getScheduledDateTime() {
        return scheduledDateTime;
    }

    public String getScheduledFromTime() {
        return scheduledFromTime;
    }

    public String getScheduledToTime() {
        return scheduledToTime;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public void setConsumerServiceRequestId(int consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    public void setDropOffCenter(ServiceCenter dropOffCenter) {
        this.dropOffCenter = dropOffCenter;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setScheduledDateTime(String scheduledDateTime) {
        this.scheduledDateTime = scheduledDateTime;
    }

    public void setScheduledFromTime(String scheduledFromTime) {
        this.scheduledFromTime = scheduledFromTime;
    }

    public void setScheduledToTime(String scheduledToTime) {
        this.scheduledToTime = scheduledToTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.consumerServiceRequestId);
        dest.writeString(this.scheduledDateTime);
        dest.writeString(this.scheduledFromTime);
        dest.writeString(this.scheduledToTime);
        dest.writeString(this.remarks);
        // writeParcelable stores the concrete class name before the object's own data and accepts
        // null, so an unset centre round-trips as null.
        dest.writeParcelable(this.dropOffCenter, flags);
        dest.writeInt(this.consumerID);
    }

    /**
     * Protected rather than private, so subclasses can reuse it. The reads must follow the write
     * order in writeToParcel, with the centre read sixth and consumerID last.
     */
    protected RescheduleRequest(Parcel in) {
        this.consumerServiceRequestId = in.readInt();
        this.scheduledDateTime = in.readString();
        this.scheduledFromTime = in.readString();
        this.scheduledToTime = in.readString();
        this.remarks = in.readString();
        // ServiceCenter's class loader is passed so that the class name stored by writeParcelable
        // can be resolved when the Parcel is read.
        this.dropOffCenter = in.readParcelable(ServiceCenter.class.getClassLoader());
        this.consumerID = in.readInt();
    }

    /**
     * Android locates this field by name to rebuild requests, or arrays of them, from a Parcel.
     */
    public static final Creator<RescheduleRequest> CREATOR = new Creator<RescheduleRequest>() {
        @Override
        public RescheduleRequest createFromParcel(Parcel source) {
            return new RescheduleRequest(source);
        }

        @Override
        public RescheduleRequest[] newArray(int size) {
            return new RescheduleRequest[size];
        }
    };
}
