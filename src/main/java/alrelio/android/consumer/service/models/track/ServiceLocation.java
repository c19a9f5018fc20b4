/*
 * Models one partner service location: identity, working hours and days, address and coordinates,
 * contact numbers, rating, block state, tax registration numbers and brand authorisation. The
 * @SerializedName annotations bind each field to a JSON key for Gson, and Parcelable lets a
 * location be passed between Android components. writeToParcel and the private Parcel constructor
 * must stay in lockstep over all 30 fields. The public 30-argument constructor builds an instance
 * directly, and the getters and setters read or replace single fields with no checks.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceLocation implements Parcelable {

    /**
     * Android looks up CREATOR by name when it unparcels a location. createFromParcel hands the
     * parcel to the private constructor, and newArray only allocates a null-filled array of the
     * requested size.
     */
    public static final Creator<ServiceLocation> CREATOR = new Creator<ServiceLocation>() {
        @Override
        public ServiceLocation createFromParcel(Parcel in) {
            return new ServiceLocation(in);
        }

        @Override
        public ServiceLocation[] newArray(int size) {
            return new ServiceLocation[size];
        }
    };
    /**
     * Each annotation names the JSON key Gson reads and writes for the field that follows. The
     * Java field name can change freely, but the quoted key must match the payload exactly,
     * including capitals such as "Lat" and "ZipCode".
     */
    @SerializedName("PartnerServiceLocationID")
    private int partnerServiceLocationID;
    @SerializedName("PartnerID")
    private int partnerID;
    @SerializedName("ServiceLocationName")
    private String serviceLocationName;
    @SerializedName("WorkingFrom")
    private String workingFrom;
    @SerializedName("WorkingTo")
    private String workingTo;
    @SerializedName("WorkingDays")
    private String workingDays;
    @SerializedName("Landmark")
    private String landmark;
    @SerializedName("Address")
    private String address;
    @SerializedName("ZipCode")
    private int zipCode;
    /**
     * The coordinates are kept as strings, so a caller that needs numbers must parse them and
     * handle a null or malformed value itself.
     */
    @SerializedName("Lat")
    private String lat;
    @SerializedName("Lng")
    private String lng;
    @SerializedName("OnSiteCharges")
    private int onSiteCharges;
    @SerializedName("ContactNo1")
    private String contactNo1;
    @SerializedName("ContactNo2")
    private String contactNo2;
    /**
     * The rating is also a string, so any numeric comparison needs a parse first.
     */
    @SerializedName("Rating")
    private String rating;
    @SerializedName("CreatedDate")
    private String createdDate;
    @SerializedName("ModifiedDate")
    private String modifiedDate;
    @SerializedName("BlockReason")
    private String blockReason;
    @SerializedName("BlockDate")
    private String blockDate;
    /**
     * isBlocked, isActive, isNewlyAdded, isNonPartner and isBrandAuthorised are primitives, so
     * each reads false when it was never given a value.
     */
    @SerializedName("IsBlocked")
    private boolean isBlocked;
    @SerializedName("IsActive")
    private boolean isActive;
    @SerializedName("IsNewlyAdded")
    private boolean isNewlyAdded;
    @SerializedName("IsNonPartner")
    private boolean isNonPartner;
    @SerializedName("PickupRadius")
    private int pickupRadius;
    @SerializedName("VATNumber")
    private String vatNumber;
    @SerializedName("ServiceTaxNumber")
    private String serviceTaxNumber;
    @SerializedName("CSTNumber")
    private String cstNumber;
    @SerializedName("PANNumber")
    private String panNumber;
    @SerializedName("IsBrandAuthorised")
    private boolean isBrandAuthorised;
    @SerializedName("BrandID")
    private int brandID;

    /**
     * Writes 30 values (6 ints, 19 strings and 5 flags) in field declaration order. The Parcel
     * constructor reads the same sequence, so adding, removing or reordering a field here without
     * the same change there shifts every later read onto the wrong value.
     */
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeInt(partnerServiceLocationID);
        parcel.writeInt(partnerID);
        parcel.writeString(serviceLocationName);
        parcel.writeString(workingFrom);
        parcel.writeString(workingTo);
        parcel.writeString(workingDays);
        parcel.writeString(landmark);
        parcel.writeString(address);
        parcel.writeInt(zipCode);
        parcel.writeString(lat);
        parcel.writeString(lng);
        parcel.writeInt(onSiteCharges);
        parcel.writeString(contactNo1);
        parcel.writeString(contactNo2);
        parcel.writeString(rating);
        parcel.writeString(createdDate);
        parcel.writeString(modifiedDate);
        parcel.writeString(blockReason);
        parcel.writeString(blockDate);
        // Each flag is written as one byte, 1 for true and 0 for false, and the reader turns it
        // back with != 0. For example, isBlocked true is written as 1 and read back as 1 != 0,
        // which is true.
        parcel.writeByte( isBlocked ? (byte)1 : 0);
        parcel.writeByte( isActive ? (byte)1 : 0);
        parcel.writeByte( isNewlyAdded ? (byte)1 : 0);
        parcel.writeByte(isNonPartner ? (byte)1 : 0);
        parcel.writeInt(pickupRadius);
        parcel.writeString(vatNumber);
        parcel.writeString(serviceTaxNumber);
        parcel.writeString(cstNumber);
        parcel.writeString(panNumber);
        parcel.writeByte( isBrandAuthorised ? (byte)1 : 0);
        parcel.writeInt(brandID);
    }

    /**
     * The arguments follow field declaration order. Many neighbouring parameters share a type:
     * workingFrom, workingTo and workingDays are all strings, and isBlocked through isNonPartner
     * are all booleans. Swapped arguments therefore still compile and land in the wrong fields.
     */
    public ServiceLocation(int partnerServiceLocationID, int partnerID, String serviceLocationName, String workingFrom,
                           String workingTo, String workingDays, String landmark, String address, int zipCode, String lat,
                           String lng, int onSiteCharges, String contactNo1, String contactNo2, String rating,
                           String createdDate, String modifiedDate, String blockReason, String blockDate, boolean isBlocked,
                           boolean isActive, boolean isNewlyAdded, boolean isNonPartner, int pickupRadius, String vatNumber,
                           String serviceTaxNumber, String cstNumber, String panNumber, boolean isBrandAuthorised, int brandID) {
        this.partnerServiceLocationID = partnerServiceLocationID;
        this.partnerID = partnerID;
        this.serviceLocationName = serviceLocationName;
        this.workingFrom = workingFrom;
        this.workingTo = workingTo;
        this.workingDays = workingDays;
        this.landmark = landmark;
        this.address = address;
        this.zipCode = zipCode;
        this.lat = lat;
        this.lng = lng;
        this.onSiteCharges = onSiteCharges;
        this.contactNo1 = contactNo1;
        this.contactNo2 = contactNo2;
        this.rating = rating;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.blockReason = blockReason;
        this.blockDate = blockDate;
        this.isBlocked = isBlocked;
        this.isActive = isActive;
        this.isNewlyAdded = isNewlyAdded;
        this.isNonPartner = isNonPartner;
        this.pickupRadius = pickupRadius;
        this.vatNumber = vatNumber;
        this.serviceTaxNumber = serviceTaxNumber;
        this.cstNumber = cstNumber;
        this.panNumber = panNumber;
        this.isBrandAuthorised = isBrandAuthorised;
        this.brandID = brandID;
    }

    /**
     * Rebuilds a location by reading values in exactly the order writeToParcel wrote them. The
     * parcel stores no field tags, so position alone decides which value lands in which field.
     */
    private ServiceLocation(Parcel in)
    {
        this.partnerServiceLocationID = in.readInt();
        this.partnerID = in.readInt();
        this.serviceLocationName = in.readString();
        this.workingFrom = in.readString();
        this.workingTo = in.readString();
        this.workingDays = in.readString();
        this.landmark = in.readString();
        this.address = in.readString();
        this.zipCode = in.readInt();
        this.lat = in.readString();

        this.lng = in.readString();
        this.onSiteCharges = in.readInt();
        this.contactNo1 = in.readString();
        this.contactNo2 = in.readString();
        this.rating = in.readString();
        this.createdDate = in.readString();
        this.modifiedDate = in.readString();
        this.blockReason = in.readString();
        this.blockDate = in.readString();
        // Any non-zero byte counts as true, so only the 0 written for false restores false.
        this.isBlocked = in.readByte() != 0;
        this.isActive = in.readByte() != 0;
        this.isNewlyAdded = in.readByte() != 0;
        this.isNonPartner = in.readByte() != 0;;
        this.pickupRadius = in.readInt();
        this.vatNumber = in.readString();
        this.serviceTaxNumber = in.readString();
        this.cstNumber = in.readString();
        this.panNumber = in.readString();
        this.isBrandAuthorised = in.readByte() != 0;
        this.brandID = in.readInt();
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The getters return the stored value as is; a string may be null when its key was missing
     * from the JSON or when null was passed to the constructor.
     */
    public String getAddress() {
        return address;
    }

    public String getBlockDate() {
        return blockDate;
    }

    public String getBlockReason() {
        return blockReason;
    }

    public int getBrandID() {
        return brandID;
    }

    public String getContactNo1() {
        return contactNo1;
    }

    public String getContactNo2() {
        return contactNo2;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCstNumber() {
        return cstNumber;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public int getOnSiteCharges() {
        return onSiteCharges;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public int getPartnerID() {
        return partnerID;
    }

    public int getPartnerServiceLocationID() {
        return partnerServiceLocationID;
    }

    public int getPickupRadius() {
        return pickupRadius;
    }

    public String getRating() {
        return rating;
    }

    public String getServiceLocationName() {
        return serviceLocationName;
    }

    public String getServiceTaxNumber() {
        return serviceTaxNumber;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public String getWorkingDays() {
        return workingDays;
    }

    public String getWorkingFrom() {
        return workingFrom;
    }

    public String getWorkingTo() {
        return workingTo;
    }

    public int getZipCode() {
        return zipCode;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public boolean isBrandAuthorised() {
        return isBrandAuthorised;
    }

    public boolean isNewlyAdded() {
        return isNewlyAdded;
    }

    public boolean isNonPartner() {
        return isNonPartner;
    }

    /**
     * The boolean setters drop the is prefix (setActive, setBlocked and so on), while the getters
     * keep it (isActive, isBlocked).
     */
    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The block date, block reason and isBlocked flag are set independently; clearing the flag
     * with setBlocked(false) leaves the date and reason unchanged.
     */
    public void setBlockDate(String blockDate) {
        this.blockDate = blockDate;
    }

    public void setBlockReason(String blockReason) {
        this.blockReason = blockReason;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public void setBrandAuthorised(boolean brandAuthorised) {
        isBrandAuthorised = brandAuthorised;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setContactNo1(String contactNo1) {
        this.contactNo1 = contactNo1;
    }

    public void setContactNo2(String contactNo2) {
        this.contactNo2 = contactNo2;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCstNumber(String cstNumber) {
        this.cstNumber = cstNumber;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNewlyAdded(boolean newlyAdded) {
        isNewlyAdded = newlyAdded;
    }

    public void setNonPartner(boolean nonPartner) {
        isNonPartner = nonPartner;
    }

    public void setOnSiteCharges(int onSiteCharges) {
        this.onSiteCharges = onSiteCharges;
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    public void setPartnerID(int partnerID) {
        this.partnerID = partnerID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        this.partnerServiceLocationID = partnerServiceLocationID;
    }

    /**
     * No unit or range is enforced, so any int, including a negative one, is stored.
     */
    public void setPickupRadius(int pickupRadius) {
        this.pickupRadius = pickupRadius;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setServiceLocationName(String serviceLocationName) {
        this.serviceLocationName = serviceLocationName;
    }

    public void setServiceTaxNumber(String serviceTaxNumber) {
        this.serviceTaxNumber = serviceTaxNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public void setWorkingDays(String workingDays) {
        this.workingDays = workingDays;
    }

    public void setWorkingFrom(String workingFrom) {
        this.workingFrom = workingFrom;
    }

    public void setWorkingTo(String workingTo) {
        this.workingTo = workingTo;
    }

    public void setZipCode(int zipCode) {
        this.zipCode = zipCode;
    }
}
