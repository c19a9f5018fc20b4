/*
 * Holds the details gathered for a claim, including the incident, the damage, the plan and
 * coverage IDs, the attachments and the selected issues, and carries them between Android
 * components as a Parcelable. writeToParcel writes every one of the 28 fields in a fixed order.
 * The Parcel constructor used by CREATOR and readFromParcel read them back in exactly that order,
 * so all three sequences must change together whenever a field is added, removed or reordered.
 * Getters and setters store and return values directly, with no checks.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.LocationOfDamage;

/**
 * A mutable bean: nothing here requires any field to be set before parcelling, so unset strings,
 * objects and lists travel as null and unset numbers as zero.
 */
public class InvoiceForClaimArguments implements Parcelable {

    private int consumerID;
    private ProductDetails selectedProductDetails;
    private String incidentDate;
    private int  damageId;
    private String damage;
    private String placeOfDamage;
    private String descriptionOfDamage;
    private String placeOfDevice;
    /**
     * Kept apart from the string deviceSwitchOn below; the two are parcelled independently and
     * setting one never updates the other.
     */
    private boolean isDeviceOn;
    private String deviceSwitchOn;
    /**
     * Parcelled as a typed list right after issues, so the reader must call createTypedArrayList
     * for issues first.
     */
    private ArrayList<AttachFile> issueImagesAndVoice;
    private boolean isClaimApprovalRequired;

    /**
     * Accessors for isDeviceOn sit among the field declarations, but they behave like the other
     * boolean accessors.
     */
    public boolean isDeviceOn() {
        return isDeviceOn;
    }

    public void setDeviceOn(boolean deviceOn) {
        isDeviceOn = deviceOn;
    }

    /**
     * A single attachment, parcelled with writeParcelable, so it may be null and still round-trip.
     */
    private AttachFile descriptionVoice;
    private int consumerProductID;
    private int serviceTypeID;
    private int soldPlanID;
    private int planID;
    private String serviceCategory;
    private boolean isAdvanceAdminFeeApplicable;
    private int soldPlanCoverageID;
    private int planCoverageID;
    private boolean requiresClaimForm;
    private boolean requiresIssueSelection;
    private boolean isDecisionMatrixEnabled;
    private ArrayList<Issue> issues;
    /**
     * Travels as a full double through writeDouble/readDouble, so no precision is lost in the
     * parcel.
     */
    private double sumInsured;

    public boolean isHighRisk() {
        return highRisk;
    }

    public void setHighRisk(boolean highRisk) {
        this.highRisk = highRisk;
    }

    /**
     * The false initializer only matters for the no-argument constructor; the Parcel constructor
     * overwrites it from the stored byte.
     */
    private boolean highRisk = false;
    private LocationOfDamage locationOfDamage;

    public InvoiceForClaimArguments() {
    }

    /**
     * Used by CREATOR to rebuild an instance; each read must match the corresponding write in
     * writeToParcel, because a Parcel has no field names and a shifted read misinterprets every
     * later value.
     */
    protected InvoiceForClaimArguments(Parcel in) {
        consumerID = in.readInt();
        consumerProductID = in.readInt();
        serviceTypeID = in.readInt();
        soldPlanID = in.readInt();
        planID = in.readInt();
        serviceCategory = in.readString();
        // Passing the class loader of ProductDetails lets readParcelable resolve the class name
        // that writeParcelable stored; a null written value comes back as null.
        selectedProductDetails = in.readParcelable(ProductDetails.class.getClassLoader());
        incidentDate = in.readString();
        damageId = in.readInt();
        damage = in.readString();
        placeOfDamage = in.readString();
        descriptionOfDamage = in.readString();
        placeOfDevice = in.readString();
        // Booleans are stored as one byte, 1 or 0; any non-zero byte reads as true.
        isDeviceOn = in.readByte() != 0;
        deviceSwitchOn = in.readString();
        isClaimApprovalRequired = in.readByte() != 0;
        descriptionVoice = in.readParcelable(AttachFile.class.getClassLoader());
        isAdvanceAdminFeeApplicable = in.readByte() != 0;
        soldPlanCoverageID = in.readInt();
        planCoverageID = in.readInt();
        requiresClaimForm = in.readByte() != 0;
        requiresIssueSelection = in.readByte() != 0;
        isDecisionMatrixEnabled = in.readByte() != 0;
        // If the list was written as null, writeTypedList stores a count of -1 and
        // createTypedArrayList returns null, so callers of getIssues may see null.
        issues = in.createTypedArrayList(Issue.CREATOR);
        issueImagesAndVoice = in.createTypedArrayList(AttachFile.CREATOR);
        sumInsured = in.readDouble();
        highRisk = in.readByte() != 0;
        locationOfDamage = in.readParcelable(LocationOfDamage.class.getClassLoader());
    }

    /**
     * Repeats the constructor's read sequence to fill an existing instance in place, overwriting
     * every field. It must follow the same order as writeToParcel and the constructor, or the two
     * readers will disagree.
     */
    public void readFromParcel(Parcel in) {
        consumerID = in.readInt();
        consumerProductID = in.readInt();
        serviceTypeID = in.readInt();
        soldPlanID = in.readInt();
        planID = in.readInt();
        serviceCategory = in.readString();
        selectedProductDetails = in.readParcelable(ProductDetails.class.getClassLoader());
        incidentDate = in.readString();
        damageId = in.readInt();
        damage = in.readString();
        placeOfDamage = in.readString();
        descriptionOfDamage = in.readString();
        placeOfDevice = in.readString();
        isDeviceOn = in.readByte() != 0;
        deviceSwitchOn = in.readString();
        isClaimApprovalRequired = in.readByte() != 0;
        descriptionVoice = in.readParcelable(AttachFile.class.getClassLoader());
        isAdvanceAdminFeeApplicable = in.readByte() != 0;
        soldPlanCoverageID = in.readInt();
        planCoverageID = in.readInt();
        requiresClaimForm = in.readByte() != 0;
        requiresIssueSelection = in.readByte() != 0;
        isDecisionMatrixEnabled = in.readByte() != 0;
        issues = in.createTypedArrayList(Issue.CREATOR);
        issueImagesAndVoice = in.createTypedArrayList(AttachFile.CREATOR);
        sumInsured = in.readDouble();
        highRisk = in.readByte() != 0;
        locationOfDamage = in.readParcelable(LocationOfDamage.class.getClassLoader());
    }

    /**
     * Android uses this static field to unparcel instances; it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<InvoiceForClaimArguments> CREATOR = new Creator<InvoiceForClaimArguments>() {
        @Override
        public InvoiceForClaimArguments createFromParcel(Parcel in) {
            return new InvoiceForClaimArguments(in);
        }

        @Override
        public InvoiceForClaimArguments[] newArray(int size) {
            return new InvoiceForClaimArguments[size];
        }
    };

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(consumerID);
        parcel.writeInt(consumerProductID);
        parcel.writeInt(serviceTypeID);
        parcel.writeInt(soldPlanID);
        parcel.writeInt(planID);
        parcel.writeString(serviceCategory);
        // writeParcelable records the object's class name before its contents, which is why the
        // readers need a class loader for it.
        parcel.writeParcelable(selectedProductDetails, i);
        parcel.writeString(incidentDate);
        parcel.writeInt(damageId);
        parcel.writeString(damage);
        parcel.writeString(placeOfDamage);
        parcel.writeString(descriptionOfDamage);
        parcel.writeString(placeOfDevice);
        // The ternary turns the boolean into the 1/0 byte the readers compare against zero.
        parcel.writeByte((byte) (isDeviceOn ? 1 : 0));
        parcel.writeString(deviceSwitchOn);
        parcel.writeByte((byte) (isClaimApprovalRequired ? 1 : 0));
        parcel.writeParcelable(descriptionVoice, i);
        parcel.writeByte((byte) (isAdvanceAdminFeeApplicable ? 1 : 0));
        parcel.writeInt(soldPlanCoverageID);
        parcel.writeInt(planCoverageID);
        parcel.writeByte((byte) (requiresClaimForm ? 1 : 0));
        parcel.writeByte((byte) (requiresIssueSelection ? 1 : 0));
        parcel.writeByte((byte) (isDecisionMatrixEnabled ? 1 : 0));
        // Typed lists write only the element contents, not class names, so the readers must supply
        // the element CREATOR; Issue.CREATOR for this list.
        parcel.writeTypedList(issues);
        parcel.writeTypedList(issueImagesAndVoice);
        parcel.writeDouble(sumInsured);
        parcel.writeByte((byte) (highRisk ? 1 : 0));
        // The last value written; any new field appended here must also be read last in both
        // readers.
        parcel.writeParcelable(locationOfDamage, i);
    }

    public int getConsumerID() {
        return consumerID;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public ProductDetails getSelectedProductDetails() {
        return selectedProductDetails;
    }

    public void setSelectedProductDetails(ProductDetails selectedProductDetails) {
        this.selectedProductDetails = selectedProductDetails;
    }

    public String getIncidentDate() {
        return incidentDate;
    }

    public void setIncidentDate(String incidentDate) {
        this.incidentDate = incidentDate;
    }

    public int getDamageId() {
        return damageId;
    }

    public void setDamageId(int damageId) {
        this.damageId = damageId;
    }

    public String getPlaceOfDamage() {
        return placeOfDamage;
    }

    public void setPlaceOfDamage(String placeOfDamage) {
        this.placeOfDamage = placeOfDamage;
    }

    public String getDamage() {
        return damage;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public String getDescriptionOfDamage() {
        return descriptionOfDamage;
    }

    public void setDescriptionOfDamage(String descriptionOfDamage) {
        this.descriptionOfDamage = descriptionOfDamage;
    }

    public String getPlaceOfDevice() {
        return placeOfDevice;
    }

    public void setPlaceOfDevice(String placeOfDevice) {
        this.placeOfDevice = placeOfDevice;
    }

    public String getDeviceSwitchOn() {
        return deviceSwitchOn;
    }

    public void setDeviceSwitchOn(String deviceSwitchOn) {
        this.deviceSwitchOn = deviceSwitchOn;
    }

    public AttachFile getDescriptionVoice() {
        return descriptionVoice;
    }

    public void setDescriptionVoice(AttachFile descriptionVoice) {
        this.descriptionVoice = descriptionVoice;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public int getPlanID() {
        return planID;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    public int getSoldPlanID() {
        return soldPlanID;
    }

    public void setSoldPlanID(int soldPlanID) {
        this.soldPlanID = soldPlanID;
    }

    public boolean isClaimApprovalRequired() {
        return isClaimApprovalRequired;
    }

    public void setClaimApprovalRequired(boolean claimApprovalRequired) {
        isClaimApprovalRequired = claimApprovalRequired;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public boolean isAdvanceAdminFeeApplicable() {
        return isAdvanceAdminFeeApplicable;
    }

    public void setAdvanceAdminFeeApplicable(boolean advanceAdminFeeApplicable) {
        isAdvanceAdminFeeApplicable = advanceAdminFeeApplicable;
    }

    public int getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public int getSoldPlanCoverageID() {
        return soldPlanCoverageID;
    }

    public void setSoldPlanCoverageID(int soldPlanCoverageID) {
        this.soldPlanCoverageID = soldPlanCoverageID;
    }

    public int getPlanCoverageID() {
        return planCoverageID;
    }

    public void setPlanCoverageID(int planCoverageID) {
        this.planCoverageID = planCoverageID;
    }

    public boolean isRequiresClaimForm() {
        return requiresClaimForm;
    }

    public void setRequiresClaimForm(boolean requiresClaimForm) {
        this.requiresClaimForm = requiresClaimForm;
    }

    public boolean isRequiresIssueSelection() {
        return requiresIssueSelection;
    }

    public void setRequiresIssueSelection(boolean requiresIssueSelection) {
        this.requiresIssueSelection = requiresIssueSelection;
    }

    public boolean isDecisionMatrixEnabled() {
        return isDecisionMatrixEnabled;
    }

    public void setDecisionMatrixEnabled(boolean decisionMatrixEnabled) {
        isDecisionMatrixEnabled = decisionMatrixEnabled;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object and in
     * its next parcel.
     */
    public ArrayList<Issue> getIssues() {
        return issues;
    }

    /**
     * Keeps the caller's list reference; a later change to that list changes what writeToParcel
     * sends.
     */
    public void setIssues(ArrayList<Issue> issues) {
        this.issues = issues;
    }

    /**
     * Like getIssues, this returns the live list, which may be null after unparcelling if none was
     * set.
     */
    public ArrayList<AttachFile> getIssueImagesAndVoice() {
        return issueImagesAndVoice;
    }

    public void setIssueImagesAndVoice(ArrayList<AttachFile> issueImagesAndVoice) {
        this.issueImagesAndVoice = issueImagesAndVoice;
    }

    /**
     * Defaults to 0.0 when never set, and that zero is parcelled like any other value.
     */
    public double getSumInsured() {
        return sumInsured;
    }

    public void setSumInsured(double sumInsured) {
        this.sumInsured = sumInsured;
    }

    public LocationOfDamage getLocationOfDamage() {
        return locationOfDamage;
    }

    /**
     * The object is stored as given and parcelled with writeParcelable, so null is carried through
     * unchanged.
     */
    public void setLocationOfDamage(LocationOfDamage locationOfDamage) {
        this.locationOfDamage = locationOfDamage;
    }
}
