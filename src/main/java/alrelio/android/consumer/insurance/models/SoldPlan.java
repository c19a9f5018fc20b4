/*
 * Models one sold plan record as Gson reads it: identifiers, order and payment references,
 * customer contact and address, dates, repair counts, status, and the nested plan with its config
 * and coverage list. The same object travels between Android components as a Parcelable. A Parcel
 * carries no field names, so writeToParcel and the protected Parcel constructor must handle every
 * field in the same order and with matching types. getPlanDetail combines this record with the
 * nested plan into a fresh PlanDetail, so plan must be set before that call.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.data.models.SoldPlanCoverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SoldPlan implements Parcelable {

    /**
     * Copied into the PlanDetail built by getPlanDetail, along with consumerProductID, planAmount
     * and the price, country and currency IDs declared further down.
     */
    @Expose
    @SerializedName("SoldPlanID")
    private int soldPlanID;

    /**
     * getPlanDetail does not use this field; it takes the plan ID from the nested plan object, so
     * the two can differ if the JSON gives different values.
     */
    @Expose
    @SerializedName("PlanID")
    private int planID;

    @Expose
    @SerializedName("PlanActivationCode")
    private String planActivationCode;

    /**
     * Parceled with writeDouble and readDouble, and passed unchanged as the PlanDetail price in
     * getPlanDetail; no rounding happens here.
     */
    @Expose
    @SerializedName("PlanAmount")
    private double planAmount;

    @Expose
    @SerializedName("InvoiceNo")
    private String invoiceNo;

    @Expose
    @SerializedName("FulfillerID")
    private int fulfillerID;

    @Expose
    @SerializedName("ConsumerProductID")
    private int consumerProductID;

    @Expose
    @SerializedName("ConsumerID")
    private int consumerID;

    /**
     * The contact and address strings below pass through unchanged; nothing in this class
     * validates or formats them.
     */
    @Expose
    @SerializedName("FirstName")
    private String firstName;

    @Expose
    @SerializedName("LastName")
    private String lastName;

    @Expose
    @SerializedName("EmailID")
    private String emailID;

    @Expose
    @SerializedName("MobileNo")
    private String mobileNo;

    @Expose
    @SerializedName("AlternateMobileNo")
    private String alternateMobileNo;

    @Expose
    @SerializedName("PartnerServiceLocationID")
    private int partnerServiceLocationID;

    @Expose
    @SerializedName("PaymentID")
    private String paymentID;

    @Expose
    @SerializedName("OrderID")
    private String orderID;

    @Expose
    @SerializedName("OrderDate")
    private String orderDate;

    @Expose
    @SerializedName("OrderItemID")
    private String orderItemID;

    @Expose
    @SerializedName("AddressLine1")
    private String addressLine1;

    @Expose
    @SerializedName("AddressLine2")
    private String addressLine2;

    @Expose
    @SerializedName("Landmark")
    private String landmark;

    @Expose
    @SerializedName("City")
    private String city;

    @Expose
    @SerializedName("State")
    private String state;

    @Expose
    @SerializedName("ZipCode")
    private String zipCode;

    /**
     * These dates are kept as the raw JSON strings. Nothing in this class parses or compares them,
     * so any format rules belong to the code that reads them.
     */
    @Expose
    @SerializedName("DateOfPurchase")
    private String dateOfPurchase;

    @Expose
    @SerializedName("DateOfActivation")
    private String dateOfActivation;

    @Expose
    @SerializedName("ValidityDate")
    private String validityDate;

    /**
     * Both repair counts are stored exactly as received; this class derives nothing from them,
     * such as a number of repairs remaining.
     */
    @Expose
    @SerializedName("NoOfRepairsAllowed")
    private int noOfRepairsAllowed;

    @Expose
    @SerializedName("NoOfRepairsUsed")
    private int noOfRepairsUsed;

    @Expose
    @SerializedName("Status")
    private int status;

    @Expose
    @SerializedName("Remarks")
    private String remarks;

    @Expose
    @SerializedName("Source")
    private String source;

    @Expose
    @SerializedName("CreatedBefore")
    private String createdBefore;

    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;

    /**
     * The JSON key is lowercase, unlike the keys around it. The value is parceled as one byte, 1
     * for true and 0 for false.
     */
    @Expose
    @SerializedName("success")
    private boolean success;

    /**
     * Parceled with writeParcelable, which records the object's class so that readParcelable can
     * rebuild it; a null plan reads back as null.
     */
    @Expose
    @SerializedName("plan")
    private Plan plan;

    @Expose
    @SerializedName("PlanConfig")
    private PlanConfig planConfig;

    /**
     * Declared as a List, but after a Parcel round trip createTypedArrayList always yields an
     * ArrayList.
     */
    @Expose
    @SerializedName("soldPlanCoverage")
    private List<SoldPlanCoverage> soldPlanCoverage;

    @Expose
    @SerializedName("PlanImage")
    private String planImage;

    private int Group;

    private String PlanType;

    /**
     * The getter and setter hand this list over by reference, so changes to a list a caller holds
     * show up here too.
     */
    private ArrayList<PlanDetail> eligiblePlans;

    /**
     * getPlanDetail does not read this field; it uses its own changeStatus argument instead.
     */
    private int ChangeStatus;

    /**
     * Three int IDs declared on one line. Each goes into the PlanDetail built by getPlanDetail,
     * and they are parceled after ChangeStatus in declaration order.
     */
    private int PlanPriceID, CountryID, CurrencyID;

    /**
     * Android looks up this static field by name to rebuild SoldPlan objects from a Parcel, so it
     * must stay public, static and named CREATOR. newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<SoldPlan> CREATOR = new Creator<SoldPlan>() {
        @Override
        public SoldPlan createFromParcel(Parcel in) {
            return new SoldPlan(in);
        }

        @Override
        public SoldPlan[] newArray(int size) {
            return new SoldPlan[size];
        }
    };

    /**
     * Reads values back in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side but not the other shifts every later read and gives wrong
     * values or an exception. It is protected, so subclasses can chain to it.
     */
    protected SoldPlan(Parcel in) {
        soldPlanID = in.readInt();
        planID = in.readInt();
        planActivationCode = in.readString();
        planAmount = in.readDouble();
        invoiceNo = in.readString();
        fulfillerID = in.readInt();
        consumerProductID = in.readInt();
        consumerID = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        emailID = in.readString();
        mobileNo = in.readString();
        alternateMobileNo = in.readString();
        partnerServiceLocationID = in.readInt();
        paymentID = in.readString();
        orderID = in.readString();
        orderDate = in.readString();
        orderItemID = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        landmark = in.readString();
        city = in.readString();
        state = in.readString();
        zipCode = in.readString();
        dateOfPurchase = in.readString();
        dateOfActivation = in.readString();
        validityDate = in.readString();
        noOfRepairsAllowed = in.readInt();
        noOfRepairsUsed = in.readInt();
        status = in.readInt();
        remarks = in.readString();
        source = in.readString();
        createdBefore = in.readString();
        createdDate = in.readString();
        // The boolean comes back from a byte: any nonzero value means true.
        success = in.readByte() != 0;
        // The class loader lets the Parcel resolve the class name stored by writeParcelable to
        // that class's CREATOR. planConfig on the next line works the same way.
        plan = in.readParcelable(Plan.class.getClassLoader());
        planConfig = in.readParcelable(PlanConfig.class.getClassLoader());
        soldPlanCoverage = in.createTypedArrayList(SoldPlanCoverage.CREATOR);
        planImage = in.readString();
        Group = in.readInt();
        PlanType = in.readString();
        eligiblePlans = in.createTypedArrayList(PlanDetail.CREATOR);
        ChangeStatus = in.readInt();
        PlanPriceID = in.readInt();
        CountryID = in.readInt();
        CurrencyID = in.readInt();
    }

    /**
     * Builds a new PlanDetail on each call. The plan ID, code, name, type and active and archived
     * flags come from the nested plan. The price ID, price (planAmount), group, country, sold-plan
     * ID, currency and consumer product ID come from this object. The changeStatus argument is
     * stored as given: getPlanDetail(2) yields a detail with change status 2 even when this
     * object's ChangeStatus is 0.
     */
    public PlanDetail getPlanDetail(int changeStatus) {
        PlanDetail planDetail=new PlanDetail();
        // This is the first dereference of plan, and it throws NullPointerException when plan is
        // null, so callers must check getPlan() first.
        planDetail.setPlanID(plan.getPlanID());
        planDetail.setPlanCode(plan.getPlanCode());
        planDetail.setPlanName(plan.getPlanName());
        planDetail.setPlanType(plan.getPlanType());
        planDetail.setActive(plan.isActive());
        planDetail.setArchived(plan.isArchived());
        planDetail.setPlanPriceID(PlanPriceID);
        // The double read from PlanAmount becomes the price. The price ID still comes from the
        // separate PlanPriceID field, which stays 0 when the JSON lacks it.
        planDetail.setPlanPrice(planAmount);
        planDetail.setGroup(getGroup());
        planDetail.setMCountryID(CountryID);
        planDetail.setSoldPlanID(soldPlanID);
        planDetail.setCurrencyID(CurrencyID);
        planDetail.setChangeStatus(changeStatus);
        planDetail.setConsumerProductID(consumerProductID);
        return planDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(soldPlanID);
        dest.writeInt(planID);
        dest.writeString(planActivationCode);
        dest.writeDouble(planAmount);
        dest.writeString(invoiceNo);
        dest.writeInt(fulfillerID);
        dest.writeInt(consumerProductID);
        dest.writeInt(consumerID);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(emailID);
        dest.writeString(mobileNo);
        dest.writeString(alternateMobileNo);
        dest.writeInt(partnerServiceLocationID);
        dest.writeString(paymentID);
        dest.writeString(orderID);
        dest.writeString(orderDate);
        dest.writeString(orderItemID);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(landmark);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zipCode);
        dest.writeString(dateOfPurchase);
        dest.writeString(dateOfActivation);
        dest.writeString(validityDate);
        dest.writeInt(noOfRepairsAllowed);
        dest.writeInt(noOfRepairsUsed);
        dest.writeInt(status);
        dest.writeString(remarks);
        dest.writeString(source);
        dest.writeString(createdBefore);
        dest.writeString(createdDate);
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeParcelable(plan, flags);
        dest.writeParcelable(planConfig, flags);
        // writeTypedList writes the size and then each element without class names, which is why
        // the reading side names SoldPlanCoverage.CREATOR explicitly. A null list is written as -1
        // and read back as null.
        dest.writeTypedList(soldPlanCoverage);
        dest.writeString(planImage);
        dest.writeInt(Group);
        dest.writeString(PlanType);
        dest.writeTypedList(eligiblePlans);
        dest.writeInt(ChangeStatus);
        dest.writeInt(PlanPriceID);
        dest.writeInt(CountryID);
        dest.writeInt(CurrencyID);
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAlternateMobileNo() {
        return alternateMobileNo;
    }

    public int getChangeStatus() {
        return ChangeStatus;
    }

    public String getCity() {
        return city;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public int getCountryID() {
        return CountryID;
    }

    public String getCreatedBefore() {
        return createdBefore;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public String getDateOfActivation() {
        return dateOfActivation;
    }

    public String getDateOfPurchase() {
        return dateOfPurchase;
    }

    public ArrayList<PlanDetail> getEligiblePlans() {
        return eligiblePlans;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getFulfillerID() {
        return fulfillerID;
    }

    public int getGroup() {
        return Group;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public int getNoOfRepairsAllowed() {
        return noOfRepairsAllowed;
    }

    public int getNoOfRepairsUsed() {
        return noOfRepairsUsed;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderItemID() {
        return orderItemID;
    }

    public int getPartnerServiceLocationID() {
        return partnerServiceLocationID;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public Plan getPlan() {
        return plan;
    }

    public String getPlanActivationCode() {
        return planActivationCode;
    }

    public double getPlanAmount() {
        return planAmount;
    }

    public PlanConfig getPlanConfig() {
        return planConfig;
    }

    public int getPlanID() {
        return planID;
    }

    public String getPlanImage() {
        return planImage;
    }

    public int getPlanPriceID() {
        return PlanPriceID;
    }

    public String getPlanType() {
        return PlanType;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<SoldPlanCoverage> getSoldPlanCoverage() {
        return soldPlanCoverage;
    }

    public int getSoldPlanID() {
        return soldPlanID;
    }

    public String getSource() {
        return source;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAlternateMobileNo(String alternateMobileNo) {
        this.alternateMobileNo = alternateMobileNo;
    }

    public void setChangeStatus(int changeStatus) {
        ChangeStatus = changeStatus;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public void setCreatedBefore(String createdBefore) {
        this.createdBefore = createdBefore;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrencyID(int currencyID) {
        CurrencyID = currencyID;
    }

    public void setDateOfActivation(String dateOfActivation) {
        this.dateOfActivation = dateOfActivation;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        this.dateOfPurchase = dateOfPurchase;
    }

    public void setEligiblePlans(ArrayList<PlanDetail> eligiblePlans) {
        this.eligiblePlans = eligiblePlans;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFulfillerID(int fulfillerID) {
        this.fulfillerID = fulfillerID;
    }

    public void setGroup(int group) {
        Group = group;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setNoOfRepairsAllowed(int noOfRepairsAllowed) {
        this.noOfRepairsAllowed = noOfRepairsAllowed;
    }

    public void setNoOfRepairsUsed(int noOfRepairsUsed) {
        this.noOfRepairsUsed = noOfRepairsUsed;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderItemID(String orderItemID) {
        this.orderItemID = orderItemID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        this.partnerServiceLocationID = partnerServiceLocationID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public void setPlanActivationCode(String planActivationCode) {
        this.planActivationCode = planActivationCode;
    }

    public void setPlanAmount(double planAmount) {
        this.planAmount = planAmount;
    }

    public void setPlanConfig(PlanConfig planConfig) {
        this.planConfig = planConfig;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    public void setPlanImage(String planImage) {
        this.planImage = planImage;
    }

    public void setPlanPriceID(int planPriceID) {
        PlanPriceID = planPriceID;
    }

    public void setPlanType(String planType) {
        PlanType = planType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSoldPlanCoverage(List<SoldPlanCoverage> soldPlanCoverage) {
        this.soldPlanCoverage = soldPlanCoverage;
    }

    public void setSoldPlanID(int soldPlanID) {
        this.soldPlanID = soldPlanID;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
