/*
 * Holds the details of one service request as a mutable bean: identifiers, the consumer's address
 * and pin code, product, brand and subcategory, the schedule window, status and flags, and lists
 * of damage entries, documents, issues and logistics records. Every member is a plain getter or
 * setter with no checks or conversions, so each value comes back exactly as it was stored. Unlike
 * ServiceFeedback, ServiceLocation and TrackLogs, it does not implement Parcelable, so it cannot
 * be put into an Intent or Bundle as a parcel.
 */
package alrelio.android.consumer.service.models.track;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;

public class RequestDetails {

    private String Address;
    private Brand brand;
    /**
     * ConsumerID, ConsumerProductID, ConsumerServiceRequestID and ServiceTypeID are primitive ints
     * that default to 0, so an ID that was never set reads as 0 rather than null.
     */
    private int ConsumerID;
    private int ConsumerProductID;
    private int ConsumerServiceRequestID;
    private String CreatedDate;
    /**
     * damage is the only list created up front and it starts empty. documents, issues,
     * LogisticsDetails and LogisticsDocs start null, so callers must null-check those four. They
     * can iterate damage at once, unless setDamage was given null.
     */
    private ArrayList<DamageDetails> damage = new ArrayList<>();
    private String DateOfPurchase;
    private ConsumerAddress deliveryAddressDetails;
    private String Description;
    private ArrayList<AttachFile> documents = null;
    private String IntegrationID;
    private ArrayList<Issue> issues = null;
    private String Landmark;
    /**
     * Each entry is an untyped map with Object values, so readers must know the key names and cast
     * each value themselves; nothing in this class checks either.
     */
    private ArrayList<HashMap<String, Object>> LogisticsDetails;
    private ArrayList<PickupDocuments> LogisticsDocs;
    /**
     * PinCode is a String and Zipcode is a long, and no member keeps them in step; setting one
     * leaves the other as it was.
     */
    private String PinCode;
    private Product product;
    private ProductSubCategory productSubcategory;
    private String ReferenceID;
    /**
     * The schedule fields are raw strings with no parsing, so any text is stored as given,
     * including a from time later than the to time.
     */
    private String ScheduledDateTime;
    private String ScheduledFromTime;
    private String ScheduledToTime;
    private String ServiceRequestType;
    private int ServiceTypeID;
    private String Status;
    private long Zipcode;
    /**
     * The four flags default to false. Their accessors drop the Is prefix; for example, isUrgent()
     * and setUrgent(boolean) read and write the IsUrgent field.
     */
    private boolean IsDeviceDelivered;
    private boolean IsInvoice;
    private boolean IsUnderWarranty;
    private boolean IsUrgent;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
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

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    /**
     * Returns the list held by the field, not a copy, so adding to or removing from the result
     * changes this object's damage entries directly.
     */
    public ArrayList<DamageDetails> getDamage() {
        return damage;
    }

    /**
     * Stores the given reference as is; passing null replaces the initial empty list, after which
     * getDamage returns null.
     */
    public void setDamage(ArrayList<DamageDetails> damage) {
        this.damage = damage;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    public ConsumerAddress getDeliveryAddressDetails() {
        return deliveryAddressDetails;
    }

    public void setDeliveryAddressDetails(ConsumerAddress deliveryAddressDetails) {
        this.deliveryAddressDetails = deliveryAddressDetails;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Returns null until setDocuments is called, because the field starts null.
     */
    public ArrayList<AttachFile> getDocuments() {
        return documents;
    }

    public void setDocuments(ArrayList<AttachFile> documents) {
        this.documents = documents;
    }

    public String getIntegrationID() {
        return IntegrationID;
    }

    public void setIntegrationID(String integrationID) {
        IntegrationID = integrationID;
    }

    public ArrayList<Issue> getIssues() {
        return issues;
    }

    public void setIssues(ArrayList<Issue> issues) {
        this.issues = issues;
    }

    public String getLandmark() {
        return Landmark;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    /**
     * Returns the same list reference the field holds, so a caller's edits are seen by every other
     * holder of this object.
     */
    public ArrayList<HashMap<String, Object>> getLogisticsDetails() {
        return LogisticsDetails;
    }

    public void setLogisticsDetails(ArrayList<HashMap<String, Object>> logisticsDetails) {
        LogisticsDetails = logisticsDetails;
    }

    public ArrayList<PickupDocuments> getLogisticsDocs() {
        return LogisticsDocs;
    }

    public void setLogisticsDocs(ArrayList<PickupDocuments> logisticsDocs) {
        LogisticsDocs = logisticsDocs;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public ProductSubCategory getProductSubcategory() {
        return productSubcategory;
    }

    public void setProductSubcategory(ProductSubCategory productSubcategory) {
        this.productSubcategory = productSubcategory;
    }

    public String getReferenceID() {
        return ReferenceID;
    }

    public void setReferenceID(String referenceID) {
        ReferenceID = referenceID;
    }

    public String getScheduledDateTime() {
        return ScheduledDateTime;
    }

    public void setScheduledDateTime(String scheduledDateTime) {
        ScheduledDateTime = scheduledDateTime;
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

    public String getServiceRequestType() {
        return ServiceRequestType;
    }

    public void setServiceRequestType(String serviceRequestType) {
        ServiceRequestType = serviceRequestType;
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

    public long getZipcode() {
        return Zipcode;
    }

    public void setZipcode(long zipcode) {
        Zipcode = zipcode;
    }

    public boolean isDeviceDelivered() {
        return IsDeviceDelivered;
    }

    public void setDeviceDelivered(boolean deviceDelivered) {
        IsDeviceDelivered = deviceDelivered;
    }

    public boolean isInvoice() {
        return IsInvoice;
    }

    public void setInvoice(boolean invoice) {
        IsInvoice = invoice;
    }

    public boolean isUnderWarranty() {
        return IsUnderWarranty;
    }

    public void setUnderWarranty(boolean underWarranty) {
        IsUnderWarranty = underWarranty;
    }

    public boolean isUrgent() {
        return IsUrgent;
    }

    public void setUrgent(boolean urgent) {
        IsUrgent = urgent;
    }
}
