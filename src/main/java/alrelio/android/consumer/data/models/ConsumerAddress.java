/*
 * Holds one consumer address as read from JSON through Gson and lets it cross Android component
 * boundaries as a Parcel. A postcode can sit in either the string pincode or the int zipcode, and
 * getPostcode picks one of them, so the comparison methods and callers see a single value.
 * hasChanged and hasServiceAvailabilityChanged compare this instance against another, field by
 * field and ignoring case. The Parcel constructor and writeToParcel must move the same fields in
 * the same order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import alrelio.base.sdk.util.Optional;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsumerAddress implements Parcelable {
    /**
     * Android finds this field by name to rebuild instances from a Parcel; it hands off to the
     * protected Parcel constructor.
     */
    public static final Creator<ConsumerAddress> CREATOR = new Creator<ConsumerAddress>() {
        @Override
        public ConsumerAddress createFromParcel(Parcel in) {
            return new ConsumerAddress(in);
        }

        @Override
        public ConsumerAddress[] newArray(int size) {
            return new ConsumerAddress[size];
        }
    };
    @SerializedName("ConsumerFavouriteLocationID")
    @Expose
    private int consumerFavouriteLocationID;
    @SerializedName("ConsumerID")
    @Expose
    private int consumerID;
    @SerializedName("Landmark")
    @Expose
    private String landmark;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Lat")
    @Expose
    private String lat;
    @SerializedName("Lng")
    @Expose
    private String lng;
    @SerializedName("AddressType")
    @Expose
    private String addressType;
    @SerializedName("Zipcode")
    @Expose
    private int zipcode;
    @SerializedName("PinCode")
    @Expose
    private String pincode;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("RegionCode")
    private String regionCode;
    @SerializedName("Uneditable")
    private boolean uneditable;
    @SerializedName("City")
    private String city;
    @SerializedName("State")
    private String state;
    @SerializedName("StateID")
    private int stateId;
    @SerializedName("UserLandmark")
    private String userLandmark;

    /**
     * Neither field has a SerializedName. isActive travels in the Parcel as a byte, but
     * description is not written to it, so a copy rebuilt from a Parcel has description null.
     */
    private boolean isActive;
    private String description;

    public ConsumerAddress() {

    }

    public ConsumerAddress(String addressType) {
        this.addressType = addressType;
    }

    /**
     * Only the postal parts are set; IDs, coordinates, address type, region code and the flags
     * keep their defaults (0, null, false).
     */
    public ConsumerAddress(String address, String landmark, String pincode, String city, String state,
                           String userLandmark, int zipcode) {
        this.address = address;
        this.landmark = landmark;
        this.pincode = pincode;
        this.city = city;
        this.state = state;
        this.userLandmark = userLandmark;
        this.zipcode = zipcode;
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field on
     * one side only shifts every later read. Booleans come back from single bytes, where any
     * non-zero byte means true.
     */
    protected ConsumerAddress(Parcel in) {
        consumerFavouriteLocationID = in.readInt();
        consumerID = in.readInt();
        landmark = in.readString();
        address = in.readString();
        lat = in.readString();
        lng = in.readString();
        addressType = in.readString();
        zipcode = in.readInt();
        pincode = in.readString();
        createdDate = in.readString();
        regionCode = in.readString();
        isActive = in.readByte() != 0;
        uneditable = in.readByte() != 0;
        city = in.readString();
        state = in.readString();
        stateId = in.readInt();
        userLandmark = in.readString();
    }

    /**
     * A non-empty pincode wins unless it is "0" in any case. Otherwise a non-zero zipcode is
     * turned into text, and if neither holds the result is "". Examples: pincode "560001" gives
     * "560001"; pincode "0" with zipcode 90210 gives "90210"; pincode null with zipcode 0 gives
     * "". The result is never null.
     */
    public String getPostcode(){
        return !TextUtils.isEmpty(pincode) && !pincode.equalsIgnoreCase("0") ?
                pincode : zipcode != 0 ? String.valueOf(zipcode) : "";
    }

    /**
     * Returns true when any of postcode, address, landmark, lat or lng differs, ignoring case.
     * Each of this object's values goes through Optional.orElse with an empty-string default. The
     * argument must be non-null. A null field on the argument never matches, because
     * equalsIgnoreCase(null) is false. For example, lat "12.9" here against lat null there counts
     * as changed.
     */
    public boolean hasChanged(ConsumerAddress consumerAddress){
        return !(Optional.orElse(getPostcode(), "").get().equalsIgnoreCase(consumerAddress.getPostcode()) &&
                Optional.orElse(address, "").get().equalsIgnoreCase(consumerAddress.getAddress()) &&
                Optional.orElse(landmark, "").get().equalsIgnoreCase(consumerAddress.getLandmark()) &&
                Optional.orElse(lat, "").get().equalsIgnoreCase(consumerAddress.getLat()) &&
                Optional.orElse(lng, "").get().equalsIgnoreCase(consumerAddress.getLng()));
    }

    /**
     * Compares only postcode, lat and lng, so a different address line or landmark with the same
     * postcode and coordinates returns false. The null handling is the same as in hasChanged.
     */
    public boolean hasServiceAvailabilityChanged(ConsumerAddress consumerAddress){
        return !(Optional.orElse(getPostcode(), "").get().equalsIgnoreCase(consumerAddress.getPostcode()) &&
                Optional.orElse(lat, "").get().equalsIgnoreCase(consumerAddress.getLat()) &&
                Optional.orElse(lng, "").get().equalsIgnoreCase(consumerAddress.getLng()));
    }

    /**
     * Text that does not parse as an int leaves zipcode at 0. Examples: "560001" gives 560001,
     * "abc" gives 0, and " 123" gives 0 because parseInt does not trim. A value beyond int range
     * also gives 0.
     */
    public void setZipcode(String zipcode) {
        if (TextUtils.isEmpty(zipcode)) {
            this.zipcode = 0;
        }

        // This parse also runs for empty or null input. Integer.parseInt throws
        // NumberFormatException for both, so the result is still 0.
        try {
            this.zipcode = Integer.parseInt(zipcode);
        } catch (NumberFormatException ignored) {
            this.zipcode = 0;
        }
    }

    public void setZipcode(int zipcode) {
        this.zipcode = zipcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirror of the Parcel constructor: same field order, with booleans written as a 1 or 0 byte.
     * Any new field has to be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(consumerFavouriteLocationID);
        dest.writeInt(consumerID);
        dest.writeString(landmark);
        dest.writeString(address);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(addressType);
        dest.writeInt(zipcode);
        dest.writeString(pincode);
        dest.writeString(createdDate);
        dest.writeString(regionCode);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeByte((byte) (uneditable ? 1 : 0));
        dest.writeString(city);
        dest.writeString(state);
        dest.writeInt(stateId);
        dest.writeString(userLandmark);
    }

    public String getAddress() {
        return address;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getCity() {
        return city;
    }

    public int getConsumerFavouriteLocationID() {
        return consumerFavouriteLocationID;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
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

    public String getPincode() {
        return pincode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getState() {
        return state;
    }

    public int getStateId() {
        return stateId;
    }

    public String getUserLandmark() {
        return userLandmark;
    }

    public int getZipcode() {
        return zipcode;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isUneditable() {
        return uneditable;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsumerFavouriteLocationID(int consumerFavouriteLocationID) {
        this.consumerFavouriteLocationID = consumerFavouriteLocationID;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setUneditable(boolean uneditable) {
        this.uneditable = uneditable;
    }

    public void setUserLandmark(String userLandmark) {
        this.userLandmark = userLandmark;
    }
}
