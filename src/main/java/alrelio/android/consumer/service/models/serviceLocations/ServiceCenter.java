/*
 * Describes one service location: firm and location names, address parts, contact numbers,
 * coordinates, partner identifiers, a rating, a distance, working-time strings and a list of
 * ScheduleDate entries for its working hours. Instances come either from the public no-argument
 * constructor plus setters or from the Parcel constructor, which restores the twenty-five fields
 * in the order writeToParcel wrote them. getContactNo is the only method that makes a choice: it
 * picks the first non-empty of the two contact numbers. Parcelling a center also parcels each
 * ScheduleDate in its working hours, and through those every TimeSlot.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.schedule.ScheduleDate;

@SuppressWarnings("unused")
public class ServiceCenter implements Parcelable {

    //Name of the Service Center
    private String NameOfFirm;

    /**
     * PartnerID and PartnerServiceLocationID below are stored and parcelled as separate ints.
     */
    private int PartnerID;

    /**
     * Kept as an int, not a boolean, and parcelled with writeInt, so any value a caller sets, not
     * just 0 or 1, survives a round trip.
     */
    private int IsProductExclusive;

    //Name of the Service Center
    private String ServiceLocationName;

    //Complete Address of the Service Center
    private String address;

    private String Landmark;

    /**
     * Zipcode is an int and PinCode below is a separate String; the two are independent, and
     * neither is derived from the other here.
     */
    private int Zipcode;

    //Pin Code/Zip Code of the Service Center
    private String PinCode;

    //Contact No of a service center,
    // also you can show another contact number in case
    // ContactNo1 is nil/null/empty
    private String ContactNo1;
    private String ContactNo2;

    //Geo Coordinates of this Service Center
    private double Lat;
    /**
     * Latitude and longitude are plain doubles parcelled with writeDouble; a center whose
     * coordinates were never set reads as 0.0, 0.0.
     */
    private double Lng;

    /**
     * The rating is a String, not a number, so any numeric comparison or sort needs the caller to
     * parse it.
     */
    private String rating;

    private int PartnerServiceLocationID;

    /**
     * IsNonPartner and BrandAuthorised are int flags like IsProductExclusive and pass through the
     * parcel unchanged.
     */
    private int IsNonPartner;
    private int BrandAuthorised;

    //Store distance
    private double distance;

    //Store Working From Time
    private String WorkingFrom;

    //Store Working To Time
    private String WorkingTo;

    //Store Working Days
    private String WorkingDays;

    //Store Service Location Code
    private String ServiceLocationCode;

    //Store City name
    private String City;

    //Store StateProvinceCode
    private String StateProvinceCode;

    //Store CountryCode
    private String CountryCode;

    //Store WorkingHours
    private ArrayList<ScheduleDate> WorkingHours;

    /**
     * Leaves numeric fields at 0, and strings and the working-hours list null.
     */
    public ServiceCenter(){

    }

    public String getAddress() {
        return address;
    }

    public int getBrandAuthorised() {
        return BrandAuthorised;
    }

    public String getCity() {
        return City;
    }

    //Contact no for a service center,
    // If contact no1 is nil /null/empty then return contact no2
    public String getContactNo(){

        // TextUtils.isEmpty treats null and the empty string alike. Example: with ContactNo1 null
        // and ContactNo2 "9876", the result is "9876". If both are null or empty the result is "",
        // never null. A value made only of spaces counts as non-empty and is returned as it is.
        if(!TextUtils.isEmpty(ContactNo1))
            return ContactNo1;
        else if(!TextUtils.isEmpty(ContactNo2))
            return ContactNo2;
        else
            return "";
    }

    public String getContactNo1() {
        return ContactNo1;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public double getDistance() {
        return distance;
    }

    public int getIsNonPartner() {
        return IsNonPartner;
    }

    public int getIsProductExclusive() {
        return IsProductExclusive;
    }

    public String getLandmark() {
        return Landmark;
    }

    public double getLat() {
        return Lat;
    }

    public double getLng() {
        return Lng;
    }

    public String getNameOfFirm() {
        return NameOfFirm;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public int getPartnerServiceLocationID() {
        return PartnerServiceLocationID;
    }

    public String getPinCode() {
        return PinCode;
    }

    public String getRating() {
        return rating;
    }

    public String getServiceLocationCode() {
        return ServiceLocationCode;
    }

    public String getServiceLocationName() {
        return ServiceLocationName;
    }

    public String getStateProvinceCode() {
        return StateProvinceCode;
    }

    public String getWorkingDays() {
        return WorkingDays;
    }

    public String getWorkingFrom() {
        return WorkingFrom;
    }

    /**
     * Returns the list itself, so changes a caller makes to it also change this center's working
     * hours.
     */
    public ArrayList<ScheduleDate> getWorkingHours() {
        return WorkingHours;
    }

    public String getWorkingTo() {
        return WorkingTo;
    }

    public int getZipcode() {
        return Zipcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrandAuthorised(int brandAuthorised) {
        BrandAuthorised = brandAuthorised;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setContactNo1(String contactNo1) {
        ContactNo1 = contactNo1;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setIsNonPartner(int isNonPartner) {
        IsNonPartner = isNonPartner;
    }

    public void setIsProductExclusive(int isProductExclusive) {
        IsProductExclusive = isProductExclusive;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public void setNameOfFirm(String nameOfFirm) {
        NameOfFirm = nameOfFirm;
    }

    public void setPartnerID(int partnerID) {
        PartnerID = partnerID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        PartnerServiceLocationID = partnerServiceLocationID;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setServiceLocationCode(String serviceLocationCode) {
        ServiceLocationCode = serviceLocationCode;
    }

    public void setServiceLocationName(String serviceLocationName) {
        ServiceLocationName = serviceLocationName;
    }

    public void setStateProvinceCode(String stateProvinceCode) {
        StateProvinceCode = stateProvinceCode;
    }

    public void setWorkingDays(String workingDays) {
        WorkingDays = workingDays;
    }

    public void setWorkingFrom(String workingFrom) {
        WorkingFrom = workingFrom;
    }

    public void setWorkingHours(ArrayList<ScheduleDate> workingHours) {
        WorkingHours = workingHours;
    }

    public void setWorkingTo(String workingTo) {
        WorkingTo = workingTo;
    }

    public void setZipcode(int zipcode) {
        Zipcode = zipcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here and the read order in the Parcel constructor must stay identical;
     * inserting, removing or swapping a field on one side only shifts every later read onto the
     * wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(NameOfFirm);
        dest.writeInt(PartnerID);
        dest.writeInt(IsProductExclusive);
        dest.writeString(ServiceLocationName);
        dest.writeString(address);
        dest.writeString(Landmark);
        dest.writeInt(Zipcode);
        dest.writeString(PinCode);
        dest.writeString(ContactNo1);
        dest.writeString(ContactNo2);
        dest.writeDouble(Lat);
        dest.writeDouble(Lng);
        dest.writeString(rating);
        dest.writeInt(PartnerServiceLocationID);
        dest.writeInt(IsNonPartner);
        dest.writeInt(BrandAuthorised);
        dest.writeDouble(distance);
        dest.writeString(WorkingFrom);
        dest.writeString(WorkingTo);
        dest.writeString(WorkingDays);
        dest.writeString(ServiceLocationCode);
        dest.writeString(City);
        dest.writeString(StateProvinceCode);
        dest.writeString(CountryCode);
        // writeTypedList writes a length and then each ScheduleDate through its own writeToParcel;
        // a null list is written as a marker that reads back as null.
        dest.writeTypedList(WorkingHours);
    }

    /**
     * Required by the Parcelable contract: Android calls createFromParcel when unparcelling and
     * newArray when it needs a typed array of centers.
     */
    public static final Creator<ServiceCenter> CREATOR = new Creator<ServiceCenter>() {
        @Override
        public ServiceCenter createFromParcel(Parcel in) {
            return new ServiceCenter(in);
        }

        @Override
        public ServiceCenter[] newArray(int size) {
            return new ServiceCenter[size];
        }
    };

    /**
     * Reads the same twenty-five fields in write order, and last rebuilds the working-hours list
     * with ScheduleDate.CREATOR.
     */
    protected ServiceCenter(Parcel in) {
        NameOfFirm = in.readString();
        PartnerID = in.readInt();
        IsProductExclusive = in.readInt();
        ServiceLocationName = in.readString();
        address = in.readString();
        Landmark = in.readString();
        Zipcode = in.readInt();
        PinCode = in.readString();
        ContactNo1 = in.readString();
        ContactNo2 = in.readString();
        Lat = in.readDouble();
        Lng = in.readDouble();
        rating = in.readString();
        PartnerServiceLocationID = in.readInt();
        IsNonPartner = in.readInt();
        BrandAuthorised = in.readInt();
        distance = in.readDouble();
        WorkingFrom = in.readString();
        WorkingTo = in.readString();
        WorkingDays = in.readString();
        ServiceLocationCode = in.readString();
        City = in.readString();
        StateProvinceCode = in.readString();
        CountryCode = in.readString();
        WorkingHours = in.createTypedArrayList(ScheduleDate.CREATOR);
    }


}
