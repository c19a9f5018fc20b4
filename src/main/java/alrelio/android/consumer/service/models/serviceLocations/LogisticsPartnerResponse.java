/*
 * Carries a logistics partner choice: partner and location IDs, a delivery mode, three display
 * flags, two Vendor lists and an optional drop-off partner, and can travel between Android
 * components as a Parcelable. Callers build it with the no-argument constructor and setters, and
 * the Parcel constructor restores it. Both Parcel paths handle the nine fields in the same order,
 * and that order is the contract between them.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.serviceMode.DropOffServicePartner;

public class LogisticsPartnerResponse implements Parcelable {

    private int PartnerID;
    private int PartnerServiceLocationID;
    /**
     * An int code that this class only stores and parcels; no value of it is interpreted here.
     */
    private int DeliveryMode;
    private boolean isChooseLogisticsPartner;
    private boolean isDedicatedDialog;
    private boolean isShowLPS;
    /**
     * Both vendor lists are written with writeTypedList and rebuilt with Vendor.CREATOR, so a null
     * list is still null after a round trip and an empty list is still empty.
     */
    private ArrayList<Vendor> VendorList;
    private ArrayList<Vendor> dropOffVendorList;
    private DropOffServicePartner dropOffServicePartner;

    /**
     * Leaves every int at 0, every flag false and every reference null until setters run.
     */
    public LogisticsPartnerResponse(){}

    protected LogisticsPartnerResponse(Parcel in) {
        PartnerID = in.readInt();
        PartnerServiceLocationID = in.readInt();
        DeliveryMode = in.readInt();
        // Each flag takes one byte; any non-zero byte reads back as true.
        isChooseLogisticsPartner = in.readByte() != 0;
        isDedicatedDialog = in.readByte() != 0;
        isShowLPS = in.readByte() != 0;
        VendorList = in.createTypedArrayList(Vendor.CREATOR);
        dropOffVendorList = in.createTypedArrayList(Vendor.CREATOR);
        // readParcelable needs a class loader that can find the concrete class named in the
        // parcel; this one comes from DropOffServicePartner, which matches the writeParcelable
        // call in writeToParcel.
        dropOffServicePartner = in.readParcelable(DropOffServicePartner.class.getClassLoader());
    }

    public static final Creator<LogisticsPartnerResponse> CREATOR = new Creator<LogisticsPartnerResponse>() {
        @Override
        public LogisticsPartnerResponse createFromParcel(Parcel in) {
            return new LogisticsPartnerResponse(in);
        }

        @Override
        public LogisticsPartnerResponse[] newArray(int size) {
            return new LogisticsPartnerResponse[size];
        }
    };

    public int getDeliveryMode() {
        return DeliveryMode;
    }

    public DropOffServicePartner getDropOffServicePartner() {
        return dropOffServicePartner;
    }

    public ArrayList<Vendor> getDropOffVendorList() {
        return dropOffVendorList;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public int getPartnerServiceLocationID() {
        return PartnerServiceLocationID;
    }

    public ArrayList<Vendor> getVendorList() {
        return VendorList;
    }

    public boolean isChooseLogisticsPartner() {
        return isChooseLogisticsPartner;
    }

    public boolean isDedicatedDialog() {
        return isDedicatedDialog;
    }

    public boolean isShowLPS() {
        return isShowLPS;
    }

    public void setChooseLogisticsPartner(boolean chooseLogisticsPartner) {
        isChooseLogisticsPartner = chooseLogisticsPartner;
    }

    public void setDedicatedDialog(boolean dedicatedDialog) {
        isDedicatedDialog = dedicatedDialog;
    }

    public void setDeliveryMode(int deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public void setDropOffServicePartner(DropOffServicePartner dropOffServicePartner) {
        this.dropOffServicePartner = dropOffServicePartner;
    }

    public void setDropOffVendorList(ArrayList<Vendor> dropOffVendorList) {
        this.dropOffVendorList = dropOffVendorList;
    }

    public void setPartnerID(int partnerID) {
        PartnerID = partnerID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        PartnerServiceLocationID = partnerServiceLocationID;
    }

    public void setShowLPS(boolean showLPS) {
        isShowLPS = showLPS;
    }

    public void setVendorList(ArrayList<Vendor> vendorList) {
        VendorList = vendorList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PartnerID);
        dest.writeInt(PartnerServiceLocationID);
        dest.writeInt(DeliveryMode);
        dest.writeByte(isChooseLogisticsPartner ? (byte) 1 : (byte) 0);
        dest.writeByte(isDedicatedDialog ? (byte) 1 : (byte) 0);
        dest.writeByte(isShowLPS ? (byte) 1 : (byte) 0);
        dest.writeTypedList(VendorList);
        dest.writeTypedList(dropOffVendorList);
        // writeParcelable records the object's class name before its contents, and it accepts
        // null, which readParcelable returns as null.
        dest.writeParcelable(dropOffServicePartner, flags);
    }
}
