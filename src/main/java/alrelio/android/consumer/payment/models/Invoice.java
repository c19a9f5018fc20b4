/*
 * Holds one invoice's breakdown, read by Gson from the JSON keys named in the SerializedName
 * annotations, and lets it travel between Android components as a Parcelable. Twenty-one of its 26
 * fields are amounts: InvoiceParam objects hold a display name and a float, and InvoiceValue
 * objects hold a sign and a list of maps. The other five are the request id, two ints and two
 * strings. writeToParcel and the Parcel constructor walk all 26 fields in one fixed order, and
 * Android calls CREATOR to rebuild an instance from that stream.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Invoice implements Parcelable {
    /**
     * Primitive, so it stays 0 when the JSON lacks this key, and it crosses the parcel through
     * writeFloat and readFloat.
     */
    @SerializedName("ConsumerServiceRequestID")
    private float consumerServiceRequestId;

    /**
     * Each InvoiceParam field pairs a display name with a float value. The annotation key, not the
     * Java name, picks the JSON entry, so renaming a field leaves parsing unchanged, but editing a
     * key does not.
     */
    @SerializedName("ServiceCharge")
    private InvoiceParam serviceCharge;

    @SerializedName("WarrantyConcession")
    private InvoiceParam warrantyConcession;

    @SerializedName("OnsiteCharges")
    private InvoiceParam onsiteCharges;

    @SerializedName("LoyaltyPointsAmount")
    private InvoiceParam loyaltyPointsAmount;

    @SerializedName("PremiumCharge")
    private InvoiceParam premiumCharge;

    @SerializedName("Tax")
    private InvoiceParam tax;

    @SerializedName("OtherCost")
    private InvoiceParam otherCost;

    @SerializedName("ConsumerAmount")
    private InvoiceParam ConsumerAmount;

    @SerializedName("Pickup_DropCharges")
    private InvoiceParam Pickup_DropCharges;

    /**
     * It is the first of the two strings in the parcel stream, sitting between Pickup_DropCharges
     * and TotalBilledAmount, and the reader must take it at that same spot.
     */
    @SerializedName("OtherCostRemarks")
    private String otherCostRemarks;

    @SerializedName("TotalBilledAmount")
    private InvoiceParam TotalBilledAmount;

    /**
     * The InvoiceValue fields use lower-camel JSON keys, unlike the capitalised keys above. Each
     * one carries a sign and a list of maps that crosses the parcel as JSON text.
     */
    @SerializedName("other")
    private InvoiceValue other;

    @SerializedName("discount")
    private InvoiceValue discount;

    @SerializedName("part")
    private InvoiceValue part;

    @SerializedName("advance")
    private InvoiceValue advance;


    @SerializedName("claimAmount")
    private InvoiceValue claimAmount;

    @SerializedName("mandatoryDeductible")
    private InvoiceValue mandatoryDeductible;

    /**
     * With no SerializedName, Gson matches this field by its own name, adminFees, under default
     * naming. It is still parcelled like its neighbours.
     */
    private InvoiceValue adminFees;

    @SerializedName("serviceTax")
    private InvoiceValue serviceTax;

    /**
     * These two fields are InvoiceParam again, so their parcel reads use InvoiceParam's class
     * loader, while deductibleCharges below uses InvoiceValue's.
     */
    @SerializedName("CoveredValue")
    private InvoiceParam CoveredValue;

    @SerializedName("RefundAmount")
    private InvoiceParam RefundAmount;

    @SerializedName("deductibleCharges")
    private InvoiceValue deductibleCharges;

    /**
     * Primitive ints start at 0 when the JSON lacks the key, so a stored 0 looks the same as a
     * missing value.
     */
    @SerializedName("CountryID")
    private int CountryID;

    @SerializedName("CurrencyID")
    private int CurrencyID;

    @SerializedName("CurrencyCode")
    private String CurrencyCode;


    /**
     * Object fields start null here, and the float and ints start at 0.
     */
    public Invoice () {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.consumerServiceRequestId);
        // writeParcelable writes the class name before the data and a null marker for a null
        // field, so a null nested amount comes back as null.
        dest.writeParcelable(this.serviceCharge, flags);
        dest.writeParcelable(this.warrantyConcession, flags);
        dest.writeParcelable(this.onsiteCharges, flags);
        dest.writeParcelable(this.loyaltyPointsAmount, flags);
        dest.writeParcelable(this.premiumCharge, flags);
        dest.writeParcelable(this.tax, flags);
        dest.writeParcelable(this.otherCost, flags);
        dest.writeParcelable(this.ConsumerAmount, flags);
        dest.writeParcelable(this.Pickup_DropCharges, flags);
        dest.writeString(this.otherCostRemarks);
        dest.writeParcelable(this.TotalBilledAmount, flags);
        dest.writeParcelable(this.other, flags);
        dest.writeParcelable(this.discount, flags);
        dest.writeParcelable(this.part, flags);
        dest.writeParcelable(this.advance, flags);
        dest.writeParcelable(this.claimAmount, flags);
        dest.writeParcelable(this.mandatoryDeductible, flags);
        dest.writeParcelable(this.adminFees, flags);
        dest.writeParcelable(this.serviceTax, flags);
        dest.writeParcelable(this.CoveredValue, flags);
        dest.writeParcelable(this.RefundAmount, flags);
        dest.writeParcelable(this.deductibleCharges, flags);
        // The two ints and the currency string end the stream, so an added field belongs after
        // them, both here and in the constructor.
        dest.writeInt(this.CountryID);
        dest.writeInt(this.CurrencyID);
        dest.writeString(this.CurrencyCode);
    }

    /**
     * Reads back in the same order writeToParcel used. Each nested read passes the class loader of
     * the field's declared type, so Android can find that class's CREATOR.
     */
    protected Invoice(Parcel in) {
        this.consumerServiceRequestId = in.readFloat();
        this.serviceCharge = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.warrantyConcession = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.onsiteCharges = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.loyaltyPointsAmount = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.premiumCharge = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.tax = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.otherCost = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.ConsumerAmount = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.Pickup_DropCharges = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.otherCostRemarks = in.readString();
        this.TotalBilledAmount = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.other = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.discount = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.part = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.advance = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.claimAmount = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.mandatoryDeductible = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.adminFees = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.serviceTax = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.CoveredValue = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.RefundAmount = in.readParcelable(InvoiceParam.class.getClassLoader());
        this.deductibleCharges = in.readParcelable(InvoiceValue.class.getClassLoader());
        this.CountryID = in.readInt();
        this.CurrencyID = in.readInt();
        this.CurrencyCode = in.readString();
    }

    /**
     * Android finds this public static CREATOR by reflection whenever it unparcels an Invoice,
     * including when one is nested through readParcelable.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel source) {
            return new Invoice(source);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

    /**
     * The getters return the stored objects, not copies, so changing a returned InvoiceParam or
     * InvoiceValue changes this invoice as well.
     */
    public InvoiceValue getAdminFees() {
        return adminFees;
    }

    public InvoiceValue getAdvance() {
        return advance;
    }

    public InvoiceValue getClaimAmount() {
        return claimAmount;
    }

    public InvoiceParam getConsumerAmount() {
        return ConsumerAmount;
    }

    public float getConsumerServiceRequestId() {
        return consumerServiceRequestId;
    }

    public int getCountryID() {
        return CountryID;
    }

    public InvoiceParam getCoveredValue() {
        return CoveredValue;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public InvoiceValue getDeductibleCharges() {
        return deductibleCharges;
    }

    public InvoiceValue getDiscount() {
        return discount;
    }

    public InvoiceParam getLoyaltyPointsAmount() {
        return loyaltyPointsAmount;
    }

    public InvoiceValue getMandatoryDeductible() {
        return mandatoryDeductible;
    }

    public InvoiceParam getOnsiteCharges() {
        return onsiteCharges;
    }

    public InvoiceValue getOther() {
        return other;
    }

    public InvoiceParam getOtherCost() {
        return otherCost;
    }

    public String getOtherCostRemarks() {
        return otherCostRemarks;
    }

    public InvoiceValue getPart() {
        return part;
    }

    public InvoiceParam getPickup_DropCharges() {
        return Pickup_DropCharges;
    }

    public InvoiceParam getPremiumCharge() {
        return premiumCharge;
    }

    public InvoiceParam getRefundAmount() {
        return RefundAmount;
    }

    public InvoiceParam getServiceCharge() {
        return serviceCharge;
    }

    public InvoiceValue getServiceTax() {
        return serviceTax;
    }

    public InvoiceParam getTax() {
        return tax;
    }

    public InvoiceParam getTotalBilledAmount() {
        return TotalBilledAmount;
    }

    public InvoiceParam getWarrantyConcession() {
        return warrantyConcession;
    }

    /**
     * The setters store the given reference as it is, with no null check, and a null amount is
     * parcelled and read back as null.
     */
    public void setAdminFees(InvoiceValue adminFees) {
        this.adminFees = adminFees;
    }

    public void setAdvance(InvoiceValue advance) {
        this.advance = advance;
    }

    public void setClaimAmount(InvoiceValue claimAmount) {
        this.claimAmount = claimAmount;
    }

    /**
     * Fields named with a capital first letter are assigned without this., because no parameter
     * shadows them.
     */
    public void setConsumerAmount(InvoiceParam consumerAmount) {
        ConsumerAmount = consumerAmount;
    }

    public void setConsumerServiceRequestId(float consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public void setCoveredValue(InvoiceParam coveredValue) {
        CoveredValue = coveredValue;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setCurrencyID(int currencyID) {
        CurrencyID = currencyID;
    }

    public void setDeductibleCharges(InvoiceValue deductibleCharges) {
        this.deductibleCharges = deductibleCharges;
    }

    public void setDiscount(InvoiceValue discount) {
        this.discount = discount;
    }

    public void setLoyaltyPointsAmount(InvoiceParam loyaltyPointsAmount) {
        this.loyaltyPointsAmount = loyaltyPointsAmount;
    }

    public void setMandatoryDeductible(InvoiceValue mandatoryDeductible) {
        this.mandatoryDeductible = mandatoryDeductible;
    }

    public void setOnsiteCharges(InvoiceParam onsiteCharges) {
        this.onsiteCharges = onsiteCharges;
    }

    public void setOther(InvoiceValue other) {
        this.other = other;
    }

    public void setOtherCost(InvoiceParam otherCost) {
        this.otherCost = otherCost;
    }

    public void setOtherCostRemarks(String otherCostRemarks) {
        this.otherCostRemarks = otherCostRemarks;
    }

    public void setPart(InvoiceValue part) {
        this.part = part;
    }

    public void setPickup_DropCharges(InvoiceParam pickup_DropCharges) {
        Pickup_DropCharges = pickup_DropCharges;
    }

    public void setPremiumCharge(InvoiceParam premiumCharge) {
        this.premiumCharge = premiumCharge;
    }

    public void setRefundAmount(InvoiceParam refundAmount) {
        RefundAmount = refundAmount;
    }

    public void setServiceCharge(InvoiceParam serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setServiceTax(InvoiceValue serviceTax) {
        this.serviceTax = serviceTax;
    }

    public void setTax(InvoiceParam tax) {
        this.tax = tax;
    }

    public void setTotalBilledAmount(InvoiceParam totalBilledAmount) {
        TotalBilledAmount = totalBilledAmount;
    }

    public void setWarrantyConcession(InvoiceParam warrantyConcession) {
        this.warrantyConcession = warrantyConcession;
    }
}
