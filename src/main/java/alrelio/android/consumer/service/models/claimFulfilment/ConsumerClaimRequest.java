/*
 * Gathers the details of one service request: ids, contact data, product data, slot and dates, and
 * a list of issues. It is a Parcelable, so writeToParcel and the private Parcel constructor define
 * its wire layout. That layout is five ints, three strings, one warranty flag byte and then
 * twenty-one strings, in a fixed order. Callers fill the object through the setters. A maintainer
 * who adds or reorders a parceled field must make the same change in both methods at the same
 * position.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.CustomIssue;

public class ConsumerClaimRequest implements Parcelable {

    /**
     * The five int ids are 0 until set or unparcelled, and they are the first values in the
     * parcel.
     */
    private int ConsumerServiceRequestID;
    private int ConsumerID;
    private int  ConsumerProductID;
    private int SoldPlanID;
    private int ServiceTypeID;
    /**
     * Unset strings stay null; writeString accepts null, and readString returns it as null.
     */
    private String Description;
    private String Landmark;
    private String Status;
    /**
     * Sent as a single byte between the Status and ReferenceID strings.
     */
    private boolean IsUnderWarranty;
    private String ReferenceID;
    private String EscalationType;
    private String Source;
    private String IncidentDate;
    private String app;
    private String sourcedevice;
    private String BrandName;
    private String slotEndTime;
    private String slotStartTime;
    private String Name;
    private String EmailID;
    private String MobileNo;
    private String SupplierJobNumber;
    private String ModelNo;
    private String ProductName;
    private String ServiceType;
    private String ProductSubCategory;
    private String scheduleDate;
    private String ProductUniqueID;
    private String AlternateMobileNo;
    private String DateOfPurchase;

    /**
     * Exposed through getIssues and setIssues, which pass the same list reference in and out.
     */
    private ArrayList<CustomIssue> Issues;

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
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

    public int getSoldPlanID() {
        return SoldPlanID;
    }

    public void setSoldPlanID(int soldPlanID) {
        SoldPlanID = soldPlanID;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLandmark() {
        return Landmark;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * The getter and setter drop the "Is" prefix of the backing field, as JavaBean-style boolean
     * accessors do.
     */
    public boolean isUnderWarranty() {
        return IsUnderWarranty;
    }

    public void setUnderWarranty(boolean underWarranty) {
        IsUnderWarranty = underWarranty;
    }

    public String getReferenceID() {
        return ReferenceID;
    }

    public void setReferenceID(String referenceID) {
        ReferenceID = referenceID;
    }

    public String getEscalationType() {
        return EscalationType;
    }

    public void setEscalationType(String escalationType) {
        EscalationType = escalationType;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getIncidentDate() {
        return IncidentDate;
    }

    public void setIncidentDate(String incidentDate) {
        IncidentDate = incidentDate;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getSourcedevice() {
        return sourcedevice;
    }

    public void setSourcedevice(String sourcedevice) {
        this.sourcedevice = sourcedevice;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getSlotEndTime() {
        return slotEndTime;
    }

    public void setSlotEndTime(String slotEndTime) {
        this.slotEndTime = slotEndTime;
    }

    public String getSlotStartTime() {
        return slotStartTime;
    }

    public void setSlotStartTime(String slotStartTime) {
        this.slotStartTime = slotStartTime;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getSupplierJobNumber() {
        return SupplierJobNumber;
    }

    public void setSupplierJobNumber(String supplierJobNumber) {
        SupplierJobNumber = supplierJobNumber;
    }

    public String getModelNo() {
        return ModelNo;
    }

    public void setModelNo(String modelNo) {
        ModelNo = modelNo;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getProductSubCategory() {
        return ProductSubCategory;
    }

    public void setProductSubCategory(String productSubCategory) {
        ProductSubCategory = productSubCategory;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getProductUniqueID() {
        return ProductUniqueID;
    }

    public void setProductUniqueID(String productUniqueID) {
        ProductUniqueID = productUniqueID;
    }

    public String getAlternateMobileNo() {
        return AlternateMobileNo;
    }

    public void setAlternateMobileNo(String alternateMobileNo) {
        AlternateMobileNo = alternateMobileNo;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public ArrayList<CustomIssue> getIssues() {
        return Issues;
    }

    public void setIssues(ArrayList<CustomIssue> issues) {
        Issues = issues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the ids in declaration order; the reading constructor expects
        // ConsumerServiceRequestID first and ServiceTypeID fifth.
        parcel.writeInt(ConsumerServiceRequestID);
        parcel.writeInt(ConsumerID);
        parcel.writeInt(ConsumerProductID);
        parcel.writeInt(SoldPlanID);
        parcel.writeInt(ServiceTypeID);
        // The three strings before the flag are Description, Landmark and Status.
        parcel.writeString(Description);
        parcel.writeString(Landmark);
        parcel.writeString(Status);
        // A true value becomes byte 1, and the reader treats any nonzero byte as true.
        parcel.writeByte((byte) (IsUnderWarranty ? 1 : 0));
        // Twenty-one strings follow the flag, from ReferenceID to DateOfPurchase.
        parcel.writeString(ReferenceID);
        parcel.writeString(EscalationType);
        parcel.writeString(Source);
        parcel.writeString(IncidentDate);
        parcel.writeString(app);
        parcel.writeString(sourcedevice);
        parcel.writeString(BrandName);
        // The end time is written before the start time. The reader keeps the same order, so the
        // pair does not swap.
        parcel.writeString(slotEndTime);
        parcel.writeString(slotStartTime);
        parcel.writeString(Name);
        parcel.writeString(EmailID);
        parcel.writeString(MobileNo);
        parcel.writeString(SupplierJobNumber);
        parcel.writeString(ModelNo);
        parcel.writeString(ProductName);
        parcel.writeString(ServiceType);
        parcel.writeString(ProductSubCategory);
        // The date and id strings in the last part must keep their positions, because the reader
        // assigns by sequence.
        parcel.writeString(scheduleDate);
        parcel.writeString(ProductUniqueID);
        parcel.writeString(AlternateMobileNo);
        parcel.writeString(DateOfPurchase);
    }

    /**
     * Mirrors writeToParcel step by step. Any reordering here would shift every later string into
     * a neighbouring field, for example Name into EmailID.
     */
    private ConsumerClaimRequest(Parcel parcel){
        ConsumerServiceRequestID = parcel.readInt();
        ConsumerID = parcel.readInt();
        ConsumerProductID = parcel.readInt();
        SoldPlanID = parcel.readInt();
        ServiceTypeID = parcel.readInt();
        Description = parcel.readString();
        Landmark = parcel.readString();
        Status = parcel.readString();
        // Restores the warranty flag from its single byte.
        IsUnderWarranty = parcel.readByte() != 0;
        ReferenceID = parcel.readString();
        EscalationType = parcel.readString();
        Source = parcel.readString();
        IncidentDate = parcel.readString();
        app = parcel.readString();
        sourcedevice = parcel.readString();
        BrandName = parcel.readString();
        // Reads the end time first, matching the write order.
        slotEndTime = parcel.readString();
        slotStartTime = parcel.readString();
        Name = parcel.readString();
        EmailID = parcel.readString();
        MobileNo = parcel.readString();
        SupplierJobNumber = parcel.readString();
        ModelNo = parcel.readString();
        ProductName = parcel.readString();
        ServiceType = parcel.readString();
        ProductSubCategory = parcel.readString();
        scheduleDate = parcel.readString();
        ProductUniqueID = parcel.readString();
        AlternateMobileNo = parcel.readString();
        DateOfPurchase = parcel.readString();
    }

    /**
     * Android uses this CREATOR to turn a received Parcel back into a request and to allocate
     * arrays of requests.
     */
    public static final Parcelable.Creator<ConsumerClaimRequest> CREATOR = new Parcelable.Creator<ConsumerClaimRequest>() {
        public ConsumerClaimRequest createFromParcel(Parcel in) {
            return new ConsumerClaimRequest(in);
        }

        public ConsumerClaimRequest[] newArray(int size) {
            return new ConsumerClaimRequest[size];
        }
    };


}
