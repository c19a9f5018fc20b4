/*
 * Holds one consumer service request as a mutable bean. Gson fills it from JSON, and it is handed
 * between Android components as a Parcelable. Most members are plain getter and setter pairs over
 * private fields; getPostcode and IsWarrantyApplicable derive values from the stored fields.
 * Parceling depends on writeToParcel and the protected Parcel constructor handling the parceled
 * fields in exactly the same sequence. CREATOR is the entry point Android uses to rebuild an
 * instance through that constructor.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Document;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.track.DisplayInfo;
import alrelio.base.sdk.util.Optional;

public class ConsumerServiceRequest implements Parcelable {

    /**
     * Android looks up this public static field by name when unparceling. createFromParcel
     * delegates to the protected Parcel constructor, and newArray lets the platform allocate
     * arrays for typed-array reads.
     */
    public static final Creator<ConsumerServiceRequest> CREATOR = new Creator<ConsumerServiceRequest>() {
        @Override
        public ConsumerServiceRequest createFromParcel(Parcel in) {
            return new ConsumerServiceRequest(in);
        }

        @Override
        public ConsumerServiceRequest[] newArray(int size) {
            return new ConsumerServiceRequest[size];
        }
    };
    /**
     * The JSON key is capitalised while the field is not, so this annotation is what binds the
     * server's ConsumerServiceRequestID to it. Fields without an annotation rely on Gson matching
     * the JSON key to the field name exactly as spelled, capitals included.
     */
    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestID;
    private int ConsumerID;
    private int ConsumerProductID;
    private long ProductID;
    private boolean IsUrgent;
    private boolean IsUnderRepair;
    private String Description;
    private int BrandID;
    private String ProductUniqueID;
    private String RequestType;
    private String ServiceRequestType;
    private int ServiceTypeID;
    private String Status;
    private int ProductSubCategoryID;
    private int RequestStateID;
    private String ReferenceID;
    private String PinCode;
    /**
     * Lat and Lng default to 0.0 when never set, the same value as a real zero coordinate.
     */
    private double Lat;
    private double Lng;
    private String Landmark;
    private String CreatedDate;
    private String Address;
    private String AddressType;
    private int ConsumerFavouriteLocationID;
    private ArrayList<HashMap<String, String>> Attributes;
    private boolean isDocDownload;
    /**
     * Free-form maps with Object values, separate from the typed documents list; nothing in this
     * class looks inside them.
     */
    private ArrayList<HashMap<String, Object>> docs;
    private ArrayList<AttachFile> files;
    private String State;
    private String City;
    private int StateID;
    private int DeliveryMode;
    private String WayBillNumber;
    private String ScheduledDateTime;
    /**
     * The server sends this object under the key lastDisplayInfo, so without the annotation Gson
     * would not match the field name DisplayInfo to it.
     */
    @SerializedName("lastDisplayInfo")
    private DisplayInfo DisplayInfo;
    private String Name;
    private String PaymentID;
    private String PaymentProcessID;
    private ConsumerAddress deliveryAddress;
    private String ScheduledFromTime;
    private String ScheduledToTime;
    private String UserLandmark;
    private ArrayList<Document> documents;
    /**
     * Numeric counterpart of PinCode. getPostcode reads it only when PinCode is empty, and treats
     * 0 as unset.
     */
    private int Zipcode;
    /**
     * Parceled through Issue.CREATOR, so this list only reads back correctly while Issue keeps its
     * own write and read order matched.
     */
    private ArrayList<Issue> Issues;
    /**
     * The JSON key starts with a capital D while the field starts lowercase, so the annotation
     * supplies the mapping.
     */
    @SerializedName("DropOffCenter")
    private ServiceCenter dropOffCenter;
    private int PartnerServiceLocationID;
    private int PartnerID;
    /**
     * Held as an int rather than a boolean and parceled with writeInt, so whatever integer the
     * server sends is kept unchanged.
     */
    private int IsNonPartner;
    private int ServiceLocationAppointmentID;
    private int Rating = 0;
    private boolean noAddress;
    private boolean walkin;
    private int TokenID;
    private String Token;
    private String CheckInType;
    private String RegionCode;

    /**
     * Prefers the textual PinCode and falls back to the numeric Zipcode. With PinCode "" and
     * Zipcode 40210 the result is "40210". With PinCode null and Zipcode 0 the result is "". A
     * non-empty PinCode wins even when Zipcode is also set. TextUtils.isEmpty treats null and ""
     * alike, so the result is never null.
     */
    public String getPostcode() {
        return !TextUtils.isEmpty(getPinCode()) ? getPinCode()
                : getZipcode() != 0 ? String.valueOf(getZipcode()) : "";
    }
    /**
     * Boxed so it can hold null when the value was never supplied. writeToParcel and the Parcel
     * constructor keep that third state with a three-valued byte.
     */
    private Boolean IsWarrantyApplicable;
    private int PlanCoverageID;
    private int SoldPlanCoverageID;
    private int SoldPlanID;
    private ConsumerProduct consumerProduct;


    public int getConsumerServiceRequestID() {
        return consumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        this.consumerServiceRequestID = consumerServiceRequestID;
    }

    public int getConsumerID() {
        return ConsumerID;
    }

    public void setConsumerID(int consumerID) {
        ConsumerID = consumerID;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public long getProductID() {
        return ProductID;
    }

    public void setProductID(long productID) {
        ProductID = productID;
    }

    public boolean IsUrgent() {
        return IsUrgent;
    }

    public void setIsUrgent(boolean isUrgent) {
        IsUrgent = isUrgent;
    }

    public boolean IsUnderRepair() {
        return IsUnderRepair;
    }

    public void setIsUnderRepair(boolean isUnderRepair) {
        IsUnderRepair = isUnderRepair;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getBrandID() {
        return BrandID;
    }

    public void setBrandID(int brandID) {
        BrandID = brandID;
    }

    public String getProductUniqueID() {
        return ProductUniqueID;
    }

    public void setProductUniqueID(String productUniqueID) {
        ProductUniqueID = productUniqueID;
    }

    public String getRequestType() {
        return RequestType;
    }

    public void setRequestType(String requestType) {
        RequestType = requestType;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getProductSubCategoryID() {
        return ProductSubCategoryID;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        ProductSubCategoryID = productSubCategoryID;
    }

    public int getRequestStateID() {
        return RequestStateID;
    }

    public void setRequestStateID(int requestStateID) {
        RequestStateID = requestStateID;
    }

    public String getReferenceID() {
        return ReferenceID;
    }

    public void setReferenceID(String referenceID) {
        ReferenceID = referenceID;
    }

    public int getZipcode() {
        return Zipcode;
    }

    public void setZipcode(int zipcode) {
        Zipcode = zipcode;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public String getLandmark() {
        return Landmark;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAddressType() {
        return AddressType;
    }

    public void setAddressType(String addressType) {
        AddressType = addressType;
    }

    public int getConsumerFavouriteLocationID() {
        return ConsumerFavouriteLocationID;
    }

    public void setConsumerFavouriteLocationID(int consumerFavouriteLocationID) {
        ConsumerFavouriteLocationID = consumerFavouriteLocationID;
    }

    public ArrayList<HashMap<String, String>> getAttributes() {
        return Attributes;
    }

    public void setAttributes(ArrayList<HashMap<String, String>> attributes) {
        Attributes = attributes;
    }

    public String getServiceRequestType() {
        return ServiceRequestType;
    }

    public void setServiceRequestType(String serviceRequestType) {
        ServiceRequestType = serviceRequestType;
    }


    /**
     * Nothing written here is a file descriptor, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Adding,
     * removing or reordering a write without the matching change there shifts every later read and
     * corrupts the rebuilt object. Attributes, docs, PaymentID and PaymentProcessID are not
     * written, so a copy rebuilt from a Parcel has them null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ConsumerID);
        dest.writeInt(this.ConsumerProductID);
        dest.writeLong(this.ProductID);
        dest.writeInt(this.BrandID);
        dest.writeInt(this.ProductSubCategoryID);
        dest.writeString(this.Description);
        dest.writeString(this.ProductUniqueID);
        dest.writeInt(this.Zipcode);
        dest.writeString(this.PinCode);
        dest.writeDouble(this.Lat);
        dest.writeDouble(this.Lng);
        dest.writeString(this.Landmark);
        dest.writeString(this.Address);
        dest.writeString(this.AddressType);
        dest.writeInt(this.ConsumerFavouriteLocationID);
        dest.writeString(this.City);
        dest.writeString(this.State);
        dest.writeString(this.UserLandmark);
        dest.writeInt(this.StateID);
        // writeParcelable records the concrete class name ahead of the object's own data, which is
        // why the reader passes a class loader. A null reference is written as a marker and reads
        // back as null.
        dest.writeParcelable(this.deliveryAddress, flags);
        dest.writeInt(this.consumerServiceRequestID);
        dest.writeInt(this.ServiceTypeID);
        dest.writeInt(this.RequestStateID);
        // Each boolean goes out as a single byte, 1 or 0, and the reader treats any non-zero byte
        // as true.
        dest.writeByte(this.isDocDownload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsUrgent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsUnderRepair ? (byte) 1 : (byte) 0);
        dest.writeString(this.ReferenceID);
        dest.writeString(this.RequestType);
        dest.writeString(this.ServiceRequestType);
        dest.writeString(this.Status);
        dest.writeString(this.CreatedDate);
        // writeTypedList stores the size and then each element without a class name, so the reader
        // has to name the element CREATOR. A null list is written as -1, and createTypedArrayList
        // gives null back for it.
        dest.writeTypedList(this.files);
        dest.writeParcelable(this.DisplayInfo, flags);
        dest.writeInt(this.DeliveryMode);
        dest.writeString(this.ScheduledDateTime);
        dest.writeString(this.ScheduledFromTime);
        dest.writeString(this.ScheduledToTime);
        dest.writeString(this.WayBillNumber);
        dest.writeString(this.Name);
        dest.writeTypedList(this.documents);
        dest.writeTypedList(this.Issues);
        dest.writeParcelable(this.dropOffCenter, flags);
        dest.writeInt(this.PartnerServiceLocationID);
        dest.writeInt(this.PartnerID);
        dest.writeInt(this.IsNonPartner);
        dest.writeInt(this.ServiceLocationAppointmentID);
        dest.writeInt(this.Rating);
        dest.writeByte(this.noAddress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.walkin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.TokenID);
        dest.writeString(this.Token);
        dest.writeString(this.CheckInType);
        dest.writeString(this.RegionCode);
        // Encodes the nullable flag in one byte: null as 0, true as 1, false as 2. False is
        // deliberately not 0, so the reader can tell it apart from null.
        dest.writeByte(this.IsWarrantyApplicable == null ? (byte) 0 : this.IsWarrantyApplicable ? (byte) 1 : (byte) 2);
        dest.writeInt(this.PlanCoverageID);
        dest.writeInt(this.SoldPlanCoverageID);
        dest.writeInt(this.SoldPlanID);
        dest.writeParcelable(this.consumerProduct, flags);
    }

    /**
     * Leaves every field at its Java default of 0, false or null, except Rating, which is
     * explicitly 0. Code that builds a request by hand uses it, and Gson can use it as a plain
     * constructor.
     */
    public ConsumerServiceRequest() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reachable only through CREATOR,
     * subclasses and code in the same package.
     */
    protected ConsumerServiceRequest(Parcel in) {
        this.ConsumerID = in.readInt();
        this.ConsumerProductID = in.readInt();
        this.ProductID = in.readLong();
        this.BrandID = in.readInt();
        this.ProductSubCategoryID = in.readInt();
        this.Description = in.readString();
        this.ProductUniqueID = in.readString();
        this.Zipcode = in.readInt();
        this.PinCode = in.readString();
        this.Lat = in.readDouble();
        this.Lng = in.readDouble();
        this.Landmark = in.readString();
        this.Address = in.readString();
        this.AddressType = in.readString();
        this.ConsumerFavouriteLocationID = in.readInt();
        this.City = in.readString();
        this.State = in.readString();
        this.UserLandmark = in.readString();
        this.StateID = in.readInt();
        // The declared type's class loader lets the Parcel load the class whose name
        // writeParcelable recorded.
        this.deliveryAddress = in.readParcelable(ConsumerAddress.class.getClassLoader());
        this.consumerServiceRequestID = in.readInt();
        this.ServiceTypeID = in.readInt();
        this.RequestStateID = in.readInt();
        this.isDocDownload = in.readByte() != 0;
        this.IsUrgent = in.readByte() != 0;
        this.IsUnderRepair = in.readByte() != 0;
        this.ReferenceID = in.readString();
        this.RequestType = in.readString();
        this.ServiceRequestType = in.readString();
        this.Status = in.readString();
        this.CreatedDate = in.readString();
        // The CREATOR named here has to match the element type written by writeTypedList at the
        // same position in the stream.
        this.files = in.createTypedArrayList(AttachFile.CREATOR);
        this.DisplayInfo = in.readParcelable(DisplayInfo.class.getClassLoader());
        this.DeliveryMode = in.readInt();
        this.ScheduledDateTime = in.readString();
        this.ScheduledFromTime = in.readString();
        this.ScheduledToTime = in.readString();
        this.WayBillNumber = in.readString();
        this.Name = in.readString();
        this.documents = in.createTypedArrayList(Document.CREATOR);
        // Issue.CREATOR must consume exactly what Issue.writeToParcel produced for each element,
        // or every read after this list lands on the wrong bytes.
        this.Issues = in.createTypedArrayList(alrelio.android.consumer.service.models.serviceRequests.Issue.CREATOR);
        this.dropOffCenter = in.readParcelable(ServiceCenter.class.getClassLoader());
        this.PartnerServiceLocationID = in.readInt();
        this.PartnerID = in.readInt();
        this.IsNonPartner = in.readInt();
        this.ServiceLocationAppointmentID = in.readInt();
        this.Rating = in.readInt();
        this.noAddress = in.readByte() != 0;
        this.walkin = in.readByte() != 0;
        this.TokenID = in.readInt();
        this.Token = in.readString();
        this.CheckInType = in.readString();
        this.RegionCode = in.readString();
        // Worked cases: byte 1 gives true; byte 2 fails the == 1 test and gives false; byte 0
        // gives null, so an absent flag stays absent instead of turning into false.
        byte tmpIsWarrantyApplicable = in.readByte();
        this.IsWarrantyApplicable = tmpIsWarrantyApplicable == 0 ? null : tmpIsWarrantyApplicable == 1;
        this.PlanCoverageID = in.readInt();
        this.SoldPlanCoverageID = in.readInt();
        this.SoldPlanID = in.readInt();
        // This is the last item in the stream. A new field has to be written after consumerProduct
        // in writeToParcel and read after this line, at the same position in both.
        this.consumerProduct = in.readParcelable(ConsumerProduct.class.getClassLoader());
    }

    public ArrayList<HashMap<String, Object>> getDocs() {
        return docs;
    }

    public void setDocs(ArrayList<HashMap<String, Object>> docs) {
        this.docs = docs;
    }

    public boolean isDocDownload() {
        return isDocDownload;
    }

    public void setDocDownload(boolean docDownload) {
        isDocDownload = docDownload;
    }

    public ArrayList<AttachFile> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<AttachFile> files) {
        this.files = files;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public int getStateID() {
        return StateID;
    }

    public void setStateID(int stateID) {
        StateID = stateID;
    }

    public int getDeliveryMode() {
        return DeliveryMode;
    }

    public void setDeliveryMode(int deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public String getWayBillNumber() {
        return WayBillNumber;
    }

    public void setWayBillNumber(String wayBillNumber) {
        WayBillNumber = wayBillNumber;
    }

    public String getScheduledDateTime() {
        return ScheduledDateTime;
    }

    public void setScheduledDateTime(String scheduledDateTime) {
        ScheduledDateTime = scheduledDateTime;
    }

    public DisplayInfo getDisplayInfo() {
        return DisplayInfo;
    }

    public void setDisplayInfo(DisplayInfo displayInfo) {
        DisplayInfo = displayInfo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPaymentID() {
        return PaymentID;
    }

    public void setPaymentID(String paymentID) {
        PaymentID = paymentID;
    }

    public ConsumerAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(ConsumerAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getUserLandmark() {
        return UserLandmark;
    }

    public void setUserLandmark(String userLandmark) {
        UserLandmark = userLandmark;
    }

    public String getScheduledFromTime() {
        return ScheduledFromTime;
    }

    public void setScheduledFromTime(String scheduledFromTime) {
        ScheduledFromTime = scheduledFromTime;
    }

    public String getScheduledToTime() {
        return ScheduledToTime;
    }

    public void setScheduledToTime(String scheduledToTime) {
        ScheduledToTime = scheduledToTime;
    }

    public ArrayList<Document> getDocuments() {
        return documents;
    }

    public void setDocuments(ArrayList<Document> documents) {
        this.documents = documents;
    }

    public ArrayList<Issue> getIssues() {
        return Issues;
    }

    public void setIssues(ArrayList<Issue> issues) {
        Issues = issues;
    }

    public ServiceCenter getDropOffCenter() {
        return dropOffCenter;
    }

    public void setDropOffCenter(ServiceCenter dropOffCenter) {
        this.dropOffCenter = dropOffCenter;
    }

    public int getPartnerServiceLocationID() {
        return PartnerServiceLocationID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        PartnerServiceLocationID = partnerServiceLocationID;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(int partnerID) {
        PartnerID = partnerID;
    }

    public int getIsNonPartner() {
        return IsNonPartner;
    }

    public void setIsNonPartner(int isNonPartner) {
        IsNonPartner = isNonPartner;
    }

    public int getServiceLocationAppointmentID() {
        return ServiceLocationAppointmentID;
    }

    public void setServiceLocationAppointmentID(int serviceLocationAppointmentID) {
        ServiceLocationAppointmentID = serviceLocationAppointmentID;
    }

    public int getRating() {
        return Rating;
    }

    public void setRating(int rating) {
        Rating = rating;
    }

    public boolean isNoAddress() {
        return noAddress;
    }

    public void setNoAddress(boolean noAddress) {
        this.noAddress = noAddress;
    }

    public boolean isWalkin() {
        return walkin;
    }

    public void setWalkin(boolean walkin) {
        this.walkin = walkin;
    }

    public int getTokenID() {
        return TokenID;
    }

    public void setTokenID(int tokenID) {
        TokenID = tokenID;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getCheckInType() {
        return CheckInType;
    }

    public void setCheckInType(String checkInType) {
        CheckInType = checkInType;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public String getPaymentProcessID() {
        return PaymentProcessID;
    }

    public void setPaymentProcessID(String paymentProcessID) {
        PaymentProcessID = paymentProcessID;
    }

    /**
     * Primitive view of the nullable flag. It passes the stored Boolean, with Boolean.FALSE as the
     * fallback, to the project's Optional.orElse and unwraps the result with get().
     * getWarrantyApplicable returns the raw value, null included.
     */
    public boolean IsWarrantyApplicable() {
        return Optional.orElse(IsWarrantyApplicable, Boolean.FALSE).get();
    }

    public Boolean getWarrantyApplicable() {
        return IsWarrantyApplicable;
    }

    public void setWarrantyApplicable(Boolean warrantyApplicable) {
        IsWarrantyApplicable = warrantyApplicable;
    }

    public int getPlanCoverageID() {
        return PlanCoverageID;
    }

    public void setPlanCoverageID(int planCoverageID) {
        PlanCoverageID = planCoverageID;
    }

    public int getSoldPlanCoverageID() {
        return SoldPlanCoverageID;
    }

    public void setSoldPlanCoverageID(int soldPlanCoverageID) {
        SoldPlanCoverageID = soldPlanCoverageID;
    }

    public int getSoldPlanID() {
        return SoldPlanID;
    }

    public void setSoldPlanID(int soldPlanID) {
        SoldPlanID = soldPlanID;
    }

    public ConsumerProduct getConsumerProduct() {
        return consumerProduct;
    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }
}
