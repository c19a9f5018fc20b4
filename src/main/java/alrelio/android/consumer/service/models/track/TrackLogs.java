/*
 * Represents one entry in a service request's tracking history: IDs, status text and dates,
 * remarks, a nested DisplayInfo, and int state and rating values. It is Parcelable, and
 * writeToParcel and the private Parcel constructor share a single field order. A public
 * no-argument constructor lets callers create an empty entry and fill it through the setters.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackLogs implements Parcelable {

    private int ConsumerServiceRequestID;
    private int ConsumerServiceRequestLogID;
    private String CreatedDate;
    /**
     * Reason and ServiceLocationEngineerID are typed Object, so readers must check the runtime
     * type before using them. Neither is written to the parcel, so a copy rebuilt from a parcel
     * holds null for both.
     */
    private Object Reason;
    private String Remarks;
    private Object ServiceLocationEngineerID;
    private String Status;
    private String StatusDate;
    private String UpdatedDate;
    /**
     * The field has the same simple name as its type, so the type is written fully qualified here
     * and in the accessors.
     */
    private alrelio.android.consumer.service.models.track.DisplayInfo DisplayInfo;
    private int state;
    private int rating;

    public static final Creator<TrackLogs> CREATOR = new Creator<TrackLogs>() {
        @Override
        public TrackLogs createFromParcel(Parcel in) {
            return new TrackLogs(in);
        }
        @Override
        public TrackLogs[] newArray(int size) {
            return new TrackLogs[size];
        }
    };

    public TrackLogs(){

    }

    /**
     * Writes ten values, with the log ID before the request ID, the reverse of their declaration
     * order. The Parcel constructor reads in this same order, so the two must be changed together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeInt(ConsumerServiceRequestLogID);
        parcel.writeInt(ConsumerServiceRequestID);
        parcel.writeString(Status);
        parcel.writeString(Remarks);
        parcel.writeString(StatusDate);
        parcel.writeString(CreatedDate);
        parcel.writeString(UpdatedDate);
        // writeParcelable records DisplayInfo's class name before its contents, and writes a null
        // marker when the field is null.
        parcel.writeParcelable(DisplayInfo,i);
        parcel.writeInt(state);
        parcel.writeInt(rating);
    }

    private TrackLogs(Parcel in)
    {
        this.ConsumerServiceRequestLogID = in.readInt();
        this.ConsumerServiceRequestID = in.readInt();
        this.Status = in.readString();
        this.Remarks = in.readString();
        this.StatusDate = in.readString();
        this.CreatedDate = in.readString();
        this.UpdatedDate = in.readString();
        // DisplayInfo's own class loader is passed so the class named in the parcel can be found;
        // a null written above reads back as null.
        this.DisplayInfo = in.readParcelable(alrelio.android.consumer.service.models.track.DisplayInfo.class.getClassLoader());
        this.state = in.readInt();
        this.rating = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public int getConsumerServiceRequestLogID() {
        return ConsumerServiceRequestLogID;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public alrelio.android.consumer.service.models.track.DisplayInfo getDisplayInfo() {
        return DisplayInfo;
    }

    public int getRating() {
        return rating;
    }

    public Object getReason() {
        return Reason;
    }

    public String getRemarks() {
        return Remarks;
    }

    public Object getServiceLocationEngineerID() {
        return ServiceLocationEngineerID;
    }

    public int getState() {
        return state;
    }

    public String getStatus() {
        return Status;
    }

    public String getStatusDate() {
        return StatusDate;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    public void setConsumerServiceRequestLogID(int consumerServiceRequestLogID) {
        ConsumerServiceRequestLogID = consumerServiceRequestLogID;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setDisplayInfo(alrelio.android.consumer.service.models.track.DisplayInfo displayInfo) {
        DisplayInfo = displayInfo;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setReason(Object reason) {
        Reason = reason;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setServiceLocationEngineerID(Object serviceLocationEngineerID) {
        ServiceLocationEngineerID = serviceLocationEngineerID;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setStatusDate(String statusDate) {
        StatusDate = statusDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }
}
