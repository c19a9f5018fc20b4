/*
 * Vendor data model that Gson fills from JSON and that passes between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must handle the fields in exactly the same
 * order and with the same types. CREATOR is what Android uses to rebuild an instance from a
 * parcel. Everything else is plain getters and setters with no validation.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;

import com.google.gson.annotations.SerializedName;

public class Vendor implements Parcelable {
    /**
     * Static CREATOR field that Parcelable requires: createFromParcel hands off to the protected
     * constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<Vendor> CREATOR = new Creator<Vendor>() {
        @Override
        public Vendor createFromParcel(Parcel parcel) {
            return new Vendor(parcel);
        }

        @Override
        public Vendor[] newArray(int i) {
            return new Vendor[i];
        }
    };
    private int VendorID;
    private String VendorName;
    private String DisplayName;
    private int Priority;
    private String VendorRemark;
    /**
     * Kept as an int rather than a boolean, and nothing here interprets its value, so callers
     * decide what a nonzero value means.
     */
    private int isDocRequired;
    private DropOffInstructions VendorInstructions;

    /**
     * Binds the JSON key "slots" to this field; the other fields carry no annotation, so their
     * JSON keys are their own field names.
     */
    @SerializedName("slots")
    private ArrayList<ScheduleDate> vendorAvailableSlots;

    /**
     * Reads fields in the same order writeToParcel writes them; adding, removing or reordering a
     * field on only one side shifts every later read.
     */
    protected Vendor(Parcel in) {
        VendorID = in.readInt();
        VendorName = in.readString();
        DisplayName = in.readString();
        Priority = in.readInt();
        VendorRemark = in.readString();
        isDocRequired = in.readInt();
        // The class loader lets the parcel locate the nested DropOffInstructions type; a null
        // written by writeParcelable comes back as null.
        VendorInstructions = in.readParcelable(DropOffInstructions.class.getClassLoader());
        // A null list written by writeTypedList comes back as null here, so
        // getVendorAvailableSlots can return null.
        vendorAvailableSlots = in.createTypedArrayList(ScheduleDate.CREATOR);
    }

    public int getVendorID() {
        return VendorID;
    }

    public void setVendorID(int vendorID) {
        VendorID = vendorID;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public int getPriority() {
        return Priority;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }

    public String getVendorRemark() {
        return VendorRemark;
    }

    public void setVendorRemark(String vendorRemark) {
        VendorRemark = vendorRemark;
    }

    public int getIsDocRequired() {
        return isDocRequired;
    }

    public void setIsDocRequired(int isDocRequired) {
        this.isDocRequired = isDocRequired;
    }

    public DropOffInstructions getVendorInstructions() {
        return VendorInstructions;
    }

    public void setVendorInstructions(DropOffInstructions vendorInstructions) {
        VendorInstructions = vendorInstructions;
    }

    public ArrayList<ScheduleDate> getVendorAvailableSlots() {
        return vendorAvailableSlots;
    }

    public void setVendorAvailableSlots(ArrayList<ScheduleDate> vendorAvailableSlots) {
        this.vendorAvailableSlots = vendorAvailableSlots;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(VendorID);
        dest.writeString(VendorName);
        dest.writeString(DisplayName);
        dest.writeInt(Priority);
        dest.writeString(VendorRemark);
        dest.writeInt(isDocRequired);
        dest.writeParcelable(VendorInstructions, flags);
        // Must stay last to match the final read in the parcel constructor.
        dest.writeTypedList(vendorAvailableSlots);
    }
}
