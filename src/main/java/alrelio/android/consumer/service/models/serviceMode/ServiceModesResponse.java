/*
 * Gathers what a service-mode lookup returns: a serviceable flag and message, the ServiceMode
 * options with a default, service and drop-off locations, vendor lists, partner identifiers,
 * instruction objects, and contact, replacement and buyout data. Several fields take their JSON
 * keys from Gson SerializedName annotations. The whole object travels between Android components
 * as a Parcelable, and its Parcel constructor reads back 26 values in the same order writeToParcel
 * writes them. Nested models ride inside it through their own CREATORs or writeParcelable, and the
 * accessors only read and replace fields.
 */
package alrelio.android.consumer.service.models.serviceMode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.SupportInfo;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.models.track.ServiceLocation;

import com.google.gson.annotations.SerializedName;

public class ServiceModesResponse implements Parcelable {
    /**
     * Starts true in both constructors. A JSON reader that builds the object through the public
     * no-arg constructor and finds no value for it leaves it true, and a parcel replaces it with
     * the stored flag.
     */
    private boolean isServiceable;
    private String NoServiceMessage;
    /**
     * Stored as a plain int; nothing here compares it with the ServiceTypeID values in modes.
     */
    private int DefaultMode;
    private ArrayList<ServiceMode> modes;
    private ArrayList<ServiceCenter> serviceLocations;

    /**
     * Holds the ServiceLocation type from the track package, unlike serviceLocations and
     * dropOffLocations, which hold ServiceCenter. It is parceled with ServiceLocation.CREATOR.
     */
    private ArrayList<alrelio.android.consumer.service.models.track.ServiceLocation> selfCourierServiceLocations;

    private Brand brand;
    /**
     * Kept apart from serviceLocations: neither its setter nor the parcel code compares it with
     * that list's size, so the two can disagree.
     */
    private int serviceLocationCount;
    private ArrayList<ServiceCenter> dropOffLocations;
    private String dropOffLocationsURL;
    private boolean isDropOffLocationAvailable;

    /**
     * These three partner values also exist inside dropOffServicePartner; the class stores both
     * sets and never copies one into the other.
     */
    private int PartnerID;
    private int PartnerServiceLocationID;
    private int DeliveryMode;

    private boolean isChooseLogisticsPartner;
    @SerializedName("dropOffInstructions")
    private DropOffInstructions dropOffInstructions;
    /**
     * Filled from the JSON key configInstructions, so the key and the field name differ.
     */
    @SerializedName("configInstructions")
    private PickupInstructions pickupInstructions;
    @SerializedName("dropOffServicePartner")
    private DropOffServicePartner dropOffServicePartner;
    private boolean isDedicatedDialog;
    private ArrayList<Vendor> VendorList;
    private ArrayList<Vendor> dropOffVendorList;
    @SerializedName("replacementDetails")
    private ReplacementDetails replacementDetails;
    @SerializedName("ContactDetails")
    private SupportInfo contactDetails;

    /**
     * An int rather than a boolean, taken from IsAdvanceChargeApplicable and parceled with
     * writeInt, so any integer value survives the round trip unchanged.
     */
    @SerializedName("IsAdvanceChargeApplicable")
    private int isAdvanceChargeApplicable;
    @SerializedName("buyoutDetails")
    private BuyoutDetails buyoutDetails;
    /**
     * Read from the BuyoutAmount key; it stays 0.0 when absent, since no constructor sets it.
     */
    @SerializedName("BuyoutAmount")
    private double buyoutAmount;

    public ServiceModesResponse(){
        isServiceable = true;
    }

    public Brand getBrand() {
        return brand;
    }

    public double getBuyoutAmount() {
        return buyoutAmount;
    }

    public BuyoutDetails getBuyoutDetails() {
        return buyoutDetails;
    }

    public SupportInfo getContactDetails() {
        return contactDetails;
    }

    public int getDefaultMode() {
        return DefaultMode;
    }

    public int getDeliveryMode() {
        return DeliveryMode;
    }

    public ArrayList<ServiceCenter> getDropOffLocations() {
        return dropOffLocations;
    }

    public DropOffInstructions getDropOffInstructions() {
        return dropOffInstructions;
    }

    public DropOffServicePartner getDropOffServicePartner() {
        return dropOffServicePartner;
    }

    public ArrayList<Vendor> getDropOffVendorList() {
        return dropOffVendorList;
    }

    public int getIsAdvanceChargeApplicable() {
        return isAdvanceChargeApplicable;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this response; the
     * same holds for every list getter here.
     */
    public ArrayList<ServiceMode> getModes() {
        return modes;
    }

    public String getNoServiceMessage() {
        return NoServiceMessage;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public ArrayList<ServiceLocation> getSelfCourierServiceLocations() {
        return selfCourierServiceLocations;
    }

    public int getPartnerServiceLocationID() {
        return PartnerServiceLocationID;
    }

    public PickupInstructions getPickupInstructions() {
        return pickupInstructions;
    }

    public ReplacementDetails getReplacementDetails() {
        return replacementDetails;
    }

    public ArrayList<ServiceCenter> getServiceLocations() {
        return serviceLocations;
    }

    public boolean isChooseLogisticsPartner() {
        return isChooseLogisticsPartner;
    }

    public boolean isDedicatedDialog() {
        return isDedicatedDialog;
    }

    public boolean isServiceable() {
        return isServiceable;
    }

    public int getServiceLocationCount() {
        return serviceLocationCount;
    }

    public String getDropOffLocationsURL() {
        return dropOffLocationsURL;
    }

    public ArrayList<Vendor> getVendorList() {
        return VendorList;
    }

    public boolean isDropOffLocationAvailable() {
        return isDropOffLocationAvailable;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setBuyoutAmount(double buyoutAmount) {
        this.buyoutAmount = buyoutAmount;
    }

    public void setBuyoutDetails(BuyoutDetails buyoutDetails) {
        this.buyoutDetails = buyoutDetails;
    }

    public void setChooseLogisticsPartner(boolean chooseLogisticsPartner) {
        isChooseLogisticsPartner = chooseLogisticsPartner;
    }

    public void setContactDetails(SupportInfo contactDetails) {
        this.contactDetails = contactDetails;
    }

    public void setDedicatedDialog(boolean dedicatedDialog) {
        isDedicatedDialog = dedicatedDialog;
    }

    public void setDefaultMode(int defaultMode) {
        DefaultMode = defaultMode;
    }

    public void setDeliveryMode(int deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public void setDropOffInstructions(DropOffInstructions dropOffInstructions) {
        this.dropOffInstructions = dropOffInstructions;
    }

    public void setDropOffLocationAvailable(boolean dropOffLocationAvailable) {
        isDropOffLocationAvailable = dropOffLocationAvailable;
    }

    public void setDropOffLocations(ArrayList<ServiceCenter> dropOffLocations) {
        this.dropOffLocations = dropOffLocations;
    }

    public void setDropOffLocationsURL(String dropOffLocationsURL) {
        this.dropOffLocationsURL = dropOffLocationsURL;
    }

    public void setDropOffServicePartner(DropOffServicePartner dropOffServicePartner) {
        this.dropOffServicePartner = dropOffServicePartner;
    }

    public void setDropOffVendorList(ArrayList<Vendor> dropOffVendorList) {
        this.dropOffVendorList = dropOffVendorList;
    }

    public void setIsAdvanceChargeApplicable(int isAdvanceChargeApplicable) {
        this.isAdvanceChargeApplicable = isAdvanceChargeApplicable;
    }

    public void setModes(ArrayList<ServiceMode> modes) {
        this.modes = modes;
    }

    public void setNoServiceMessage(String noServiceMessage) {
        NoServiceMessage = noServiceMessage;
    }

    public void setPartnerID(int partnerID) {
        PartnerID = partnerID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        PartnerServiceLocationID = partnerServiceLocationID;
    }

    public void setPickupInstructions(PickupInstructions pickupInstructions) {
        this.pickupInstructions = pickupInstructions;
    }

    public void setReplacementDetails(ReplacementDetails replacementDetails) {
        this.replacementDetails = replacementDetails;
    }

    public void setSelfCourierServiceLocations(ArrayList<ServiceLocation> selfCourierServiceLocations) {
        this.selfCourierServiceLocations = selfCourierServiceLocations;
    }

    public void setServiceLocationCount(int serviceLocationCount) {
        this.serviceLocationCount = serviceLocationCount;
    }

    public void setServiceLocations(ArrayList<ServiceCenter> serviceLocations) {
        this.serviceLocations = serviceLocations;
    }

    public void setServiceable(boolean serviceable) {
        isServiceable = serviceable;
    }

    public void setVendorList(ArrayList<Vendor> vendorList) {
        VendorList = vendorList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 26 values in a fixed sequence that the Parcel constructor replays. Nothing in the
     * stream names a field, so moving, adding or dropping one write without the matching read
     * shifts every later value. For instance, if modes were no longer written, the reader would
     * take DefaultMode as the size of that list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list as a marker that createTypedArrayList turns back into
        // null, so null lists and empty lists both come back as they were.
        dest.writeTypedList(modes);
        dest.writeInt(DefaultMode);
        dest.writeTypedList(serviceLocations);
        dest.writeTypedList(selfCourierServiceLocations);
        dest.writeInt(serviceLocationCount);
        dest.writeTypedList(dropOffLocations);
        // writeParcelable stores the object's class name before its data, and a null object is
        // read back as null, so unset nested objects are allowed.
        dest.writeParcelable(brand, flags);
        dest.writeInt(PartnerID);
        dest.writeInt(PartnerServiceLocationID);
        dest.writeInt(DeliveryMode);
        dest.writeByte((byte) (isChooseLogisticsPartner ? 1 : 0));
        dest.writeByte((byte) (isDedicatedDialog ? 1 : 0));
        dest.writeTypedList(VendorList);
        dest.writeTypedList(dropOffVendorList);
        dest.writeInt(isAdvanceChargeApplicable);
        // isServiceable is written after the lists and partner data rather than first, as
        // declared; only its position in this sequence matters.
        dest.writeByte((byte) (isServiceable ? 1 : 0));
        dest.writeString(NoServiceMessage);
        dest.writeByte((byte) (isDropOffLocationAvailable ? 1 : 0));
        dest.writeString(dropOffLocationsURL);
        dest.writeParcelable(pickupInstructions, flags);
        dest.writeParcelable(dropOffInstructions, flags);
        dest.writeParcelable(contactDetails, flags);
        dest.writeParcelable(dropOffServicePartner, flags);
        dest.writeParcelable(replacementDetails, flags);
        dest.writeParcelable(buyoutDetails, flags);
        dest.writeDouble(buyoutAmount);
    }

    /**
     * Sets isServiceable to true before reading, then overwrites it with the byte read further
     * down. Each list is rebuilt with its element type's CREATOR.
     */
    protected ServiceModesResponse(Parcel in) {
        isServiceable = true;
        modes = in.createTypedArrayList(ServiceMode.CREATOR);
        DefaultMode = in.readInt();
        serviceLocations = in.createTypedArrayList(ServiceCenter.CREATOR);
        selfCourierServiceLocations = in.createTypedArrayList(ServiceLocation.CREATOR);
        serviceLocationCount = in.readInt();
        dropOffLocations = in.createTypedArrayList(ServiceCenter.CREATOR);
        // Each readParcelable passes the class loader of the declared type, so the class name
        // stored by writeParcelable can be resolved.
        brand = in.readParcelable(Brand.class.getClassLoader());
        PartnerID = in.readInt();
        PartnerServiceLocationID = in.readInt();
        DeliveryMode = in.readInt();
        isChooseLogisticsPartner = in.readByte() != 0;
        isDedicatedDialog = in.readByte() != 0;
        VendorList = in.createTypedArrayList(Vendor.CREATOR);
        dropOffVendorList = in.createTypedArrayList(Vendor.CREATOR);
        isAdvanceChargeApplicable = in.readInt();
        // Any nonzero byte reads as true; the writer only ever writes 1 or 0.
        isServiceable = in.readByte() != 0;
        NoServiceMessage = in.readString();
        isDropOffLocationAvailable = in.readByte() != 0;
        dropOffLocationsURL = in.readString();
        pickupInstructions = in.readParcelable(PickupInstructions.class.getClassLoader());
        dropOffInstructions = in.readParcelable(DropOffInstructions.class.getClassLoader());
        contactDetails = in.readParcelable(SupportInfo.class.getClassLoader());
        dropOffServicePartner = in.readParcelable(DropOffServicePartner.class.getClassLoader());
        replacementDetails = in.readParcelable(ReplacementDetails.class.getClassLoader());
        buyoutDetails = in.readParcelable(BuyoutDetails.class.getClassLoader());
        buyoutAmount = in.readDouble();
    }

    /**
     * Android finds this static field by name when rebuilding the response from a Parcel or sizing
     * an array of them.
     */
    public static final Creator<ServiceModesResponse> CREATOR = new Creator<ServiceModesResponse>() {
        @Override
        public ServiceModesResponse createFromParcel(Parcel in) {
            return new ServiceModesResponse(in);
        }

        @Override
        public ServiceModesResponse[] newArray(int size) {
            return new ServiceModesResponse[size];
        }
    };
}
