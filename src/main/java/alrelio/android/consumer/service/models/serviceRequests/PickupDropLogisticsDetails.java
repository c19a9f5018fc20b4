/*
 * Carries one pickup-and-drop logistics record: request id, client and vendor, waybill, addresses,
 * pincodes, times, status, counters, document links and schedule strings. The getters and setters
 * only store and return fields, and no value is checked or converted. Four fields carry Gson
 * @SerializedName keys that differ from their Java names; the rest have no annotation.
 * writeToParcel flattens every field into a Parcel in a fixed order, and the private Parcel
 * constructor reads them back in that same order, with the nested document list packed through
 * PickupDocuments.CREATOR.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PickupDropLogisticsDetails implements Parcelable {

    /**
     * Declared as long, so it is written with writeLong and read with readLong. Changing the type
     * means changing both parcel sides together.
     */
    private long LogisticsRequestID;
    private String Client;
    private String Vendor;
    private String WaybillNumber;
    private String PickUpAddress;
    private String PickUpPincode;
    private String PickUpTime;
    private String ScheduledPickUpFromTime;
    private String ScheduledPickUpToTime;
    private String DropAddress;
    private String DropPincode;
    private String DropTime;
    private String Status;
    /**
     * A plain int, not a wrapper, so an absent value stays 0 and can never be null. The parcel
     * code writes it with writeInt.
     */
    private int NumberOfAttempts;
    private String PickUpContactNo;
    private String DropContactNo;
    /**
     * Active and Archived are held as ints, not booleans. The code gives no meaning to particular
     * values; it only stores and parcels them.
     */
    private int Active;
    private int Archived;
    private String packingSlipUrl;
    private String invoiceUrl;
    /**
     * This list may be null. writeTypedList records a null list as a marker, so
     * createTypedArrayList gives null back, and PickupDocuments packs each element itself.
     */
    private ArrayList<PickupDocuments> logisticsDocs;
    private String dropOffLocationsURL;
    private String VendorTrackingUrl;

    /**
     * Gson maps the JSON key RescheduleDate to this field. Renaming the Java field keeps that
     * mapping, but changing the annotation value changes which key is read.
     */
    @SerializedName("RescheduleDate")
    private String rescheduleDate;
    @SerializedName("ScheduledFromTime")
    private String scheduledFromTime;
    @SerializedName("ScheduledToTime")
    private String scheduledToTime;
    /**
     * The key here is ScheduleDate, while RescheduleRequest uses ScheduledDateTime as the key for
     * its field of the same name.
     */
    @SerializedName("ScheduleDate")
    private String scheduledDateTime;

    public long getLogisticsRequestID() {
        return LogisticsRequestID;
    }

    public String getClient() {
        return Client;
    }

    public String getVendor() {
        return Vendor;
    }

    public String getWaybillNumber() {
        return WaybillNumber;
    }

    public String getPickUpAddress() {
        return PickUpAddress;
    }

    public String getPickUpPincode() {
        return PickUpPincode;
    }

    public String getPickUpTime() {
        return PickUpTime;
    }

    public String getScheduledPickUpFromTime() {
        return ScheduledPickUpFromTime;
    }

    public String getScheduledPickUpToTime() {
        return ScheduledPickUpToTime;
    }

    public String getDropAddress() {
        return DropAddress;
    }

    public String getDropPincode() {
        return DropPincode;
    }

    public String getDropTime() {
        return DropTime;
    }

    public String getStatus() {
        return Status;
    }

    public int getNumberOfAttempts() {
        return NumberOfAttempts;
    }

    public String getPickUpContactNo() {
        return PickUpContactNo;
    }

    public String getDropContactNo() {
        return DropContactNo;
    }

    public int getActive() {
        return Active;
    }

    public int getArchived() {
        return Archived;
    }

    public String getPackingSlipUrl() {
        return packingSlipUrl;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public ArrayList<PickupDocuments> getLogisticsDocs() {
        return logisticsDocs;
    }

    public String getDropOffLocationsURL() {
        return dropOffLocationsURL;
    }

    public void setLogisticsRequestID(long LogisticsRequestID) {
        this.LogisticsRequestID = LogisticsRequestID;
    }

    public void setClient(String Client) {
        this.Client = Client;
    }

    public void setVendor(String Vendor) {
        this.Vendor = Vendor;
    }

    public void setWaybillNumber(String WaybillNumber) {
        this.WaybillNumber = WaybillNumber;
    }

    public void setPickUpAddress(String PickUpAddress) {
        this.PickUpAddress = PickUpAddress;
    }

    public void setPickUpPincode(String PickUpPincode) {
        this.PickUpPincode = PickUpPincode;
    }

    public void setPickUpTime(String PickUpTime) {
        this.PickUpTime = PickUpTime;
    }

    public void setScheduledPickUpFromTime(String ScheduledPickUpFromTime) {
        this.ScheduledPickUpFromTime = ScheduledPickUpFromTime;
    }

    public void setScheduledPickUpToTime(String ScheduledPickUpToTime) {
        this.ScheduledPickUpToTime = ScheduledPickUpToTime;
    }

    public void setDropAddress(String DropAddress) {
        this.DropAddress = DropAddress;
    }

    public void setDropPincode(String DropPincode) {
        this.DropPincode = DropPincode;
    }

    public void setDropTime(String DropTime) {
        this.DropTime = DropTime;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setNumberOfAttempts(int NumberOfAttempts) {
        this.NumberOfAttempts = NumberOfAttempts;
    }

    public void setPickUpContactNo(String PickUpContactNo) {
        this.PickUpContactNo = PickUpContactNo;
    }

    public void setDropContactNo(String DropContactNo) {
        this.DropContactNo = DropContactNo;
    }

    public void setActive(int Active) {
        this.Active = Active;
    }

    public void setArchived(int Archived) {
        this.Archived = Archived;
    }

    public void setPackingSlipUrl(String packingSlipUrl) {
        this.packingSlipUrl = packingSlipUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    /**
     * Keeps the caller's list as given, without copying it.
     */
    public void setLogisticsDocs(ArrayList<PickupDocuments> logisticsDocs) {
        this.logisticsDocs = logisticsDocs;
    }

    public void setDropOffLocationsURL(String dropOffLocationsURL) {
        this.dropOffLocationsURL = dropOffLocationsURL;
    }

    public String getVendorTrackingUrl() {
        return VendorTrackingUrl;
    }

    public void setVendorTrackingUrl(String vendorTrackingUrl) {
        VendorTrackingUrl = vendorTrackingUrl;
    }

    public String getScheduledFromTime() {
        return scheduledFromTime;
    }

    public String getRescheduleDate() {
        return rescheduleDate;
    }

    public void setRescheduleDate(String rescheduleDate) {
        this.rescheduleDate = rescheduleDate;
    }

    public void setScheduledFromTime(String scheduledFromTime) {
        this.scheduledFromTime = scheduledFromTime;
    }

    public String getScheduledToTime() {
        return scheduledToTime;
    }

    public void setScheduledToTime(String scheduledToTime) {
        this.scheduledToTime = scheduledToTime;
    }

    public String getScheduledDateTime() {
        return scheduledDateTime;
    }

    public void setScheduledDateTime(String scheduledDateTime) {
        this.scheduledDateTime = scheduledDateTime;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.LogisticsRequestID);
        dest.writeString(this.Client);
        dest.writeString(this.Vendor);
        dest.writeString(this.WaybillNumber);
        dest.writeString(this.PickUpAddress);
        dest.writeString(this.PickUpPincode);
        dest.writeString(this.PickUpTime);
        dest.writeString(this.ScheduledPickUpFromTime);
        dest.writeString(this.ScheduledPickUpToTime);
        dest.writeString(this.DropAddress);
        dest.writeString(this.DropPincode);
        dest.writeString(this.DropTime);
        dest.writeString(this.Status);
        dest.writeInt(this.NumberOfAttempts);
        dest.writeString(this.PickUpContactNo);
        dest.writeString(this.DropContactNo);
        dest.writeInt(this.Active);
        dest.writeInt(this.Archived);
        dest.writeString(this.packingSlipUrl);
        dest.writeString(this.invoiceUrl);
        // Written mid-stream, so the list's size and elements sit between invoiceUrl and
        // dropOffLocationsURL. A null list becomes a marker the reader understands.
        dest.writeTypedList(this.logisticsDocs);
        dest.writeString(this.dropOffLocationsURL);
        dest.writeString(this.VendorTrackingUrl);
        dest.writeString(this.rescheduleDate);
        dest.writeString(this.scheduledFromTime);
        dest.writeString(this.scheduledToTime);
        dest.writeString(this.scheduledDateTime);
    }

    /**
     * This is the only constructor declared, so outside code gets instances through CREATOR. It
     * must mirror writeToParcel exactly.
     */
    private PickupDropLogisticsDetails(Parcel in) {
        this.LogisticsRequestID = in.readLong();
        this.Client = in.readString();
        this.Vendor = in.readString();
        this.WaybillNumber = in.readString();
        this.PickUpAddress = in.readString();
        this.PickUpPincode = in.readString();
        this.PickUpTime = in.readString();
        this.ScheduledPickUpFromTime = in.readString();
        this.ScheduledPickUpToTime = in.readString();
        this.DropAddress = in.readString();
        this.DropPincode = in.readString();
        this.DropTime = in.readString();
        this.Status = in.readString();
        this.NumberOfAttempts = in.readInt();
        this.PickUpContactNo = in.readString();
        this.DropContactNo = in.readString();
        this.Active = in.readInt();
        this.Archived = in.readInt();
        this.packingSlipUrl = in.readString();
        this.invoiceUrl = in.readString();
        // Rebuilds each element with PickupDocuments.CREATOR. A list written as null comes back as
        // null, not as an empty list.
        this.logisticsDocs = in.createTypedArrayList(PickupDocuments.CREATOR);
        this.dropOffLocationsURL = in.readString();
        this.VendorTrackingUrl = in.readString();
        this.rescheduleDate = in.readString();
        this.scheduledFromTime = in.readString();
        this.scheduledToTime = in.readString();
        this.scheduledDateTime = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android looks this field up by name to rebuild single
     * objects and arrays of this type.
     */
    public static final Creator<PickupDropLogisticsDetails> CREATOR = new Creator<PickupDropLogisticsDetails>() {
        @Override
        public PickupDropLogisticsDetails createFromParcel(Parcel source) {
            return new PickupDropLogisticsDetails(source);
        }

        @Override
        public PickupDropLogisticsDetails[] newArray(int size) {
            // Only allocates an array of the given size; every entry starts as null.
            return new PickupDropLogisticsDetails[size];
        }
    };
}
