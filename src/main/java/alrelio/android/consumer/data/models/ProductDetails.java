/*
 * Gathers the details of one sold plan into a single object that can be passed between screens:
 * IDs, currency, dates, status, repair counts, the names of the parties involved, text and link
 * content, prices, claim introduction steps and a selected coverage. It is filled either from an
 * EnrollmentPlanDetail or from a PlanDetail, and each constructor copies a different subset of
 * fields. It travels between Android components as a Parcelable whose constructor reads the fields
 * in the order writeToParcel writes them. Two getters resolve display text by preferring an
 * alternate value over the base one.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;

public class ProductDetails implements Parcelable {
    public static final Creator<ProductDetails> CREATOR = new Creator<ProductDetails>() {
        @Override
        public ProductDetails createFromParcel(Parcel in) {
            return new ProductDetails(in);
        }

        @Override
        public ProductDetails[] newArray(int size) {
            return new ProductDetails[size];
        }
    };
    /**
     * These fields are filled by the two response constructors, the setters or the Parcel
     * constructor; which source fills which field differs, as noted at each constructor.
     */
    private int ConsumerProductID;
    private int SoldPlanID;
    private int PlanID;
    private int CountryID;
    private int CurrencyID;
    private String CurrencyCode;
    private String DateOfPurchase;
    private String ValidityDate;
    private int Status;
    private int NoOfRepairsAllowed;
    private int NoOfRepairsUsed;
    private String PlanName;
    private String Provider;
    private String PlanHeader;
    private String PlanImage;
    private String PlanDescription;
    private String PlanBenefits;
    private String PlanValidity;
    private String TermsAndConditionsLink;
    private String InsurerName;
    private String BrokerName;
    private String DistributorName;
    private String ResellerName;
    private String AboutLink;

    /**
     * Neither response constructor sets AlternatePlanHeader or AlternatePlanDescription, and only
     * the EnrollmentPlanDetail one sets AlternatePlanDisplayName. They therefore hold values only
     * after a setter call or unparcelling.
     */
    private String AlternatePlanHeader;
    private String AlternatePlanDisplayName;
    private String AlternatePlanDescription;
    /**
     * Starts true, so an object built with the no-argument or the EnrollmentPlanDetail constructor
     * requires an invoice unless a setter or a parcel changes the flag.
     */
    private boolean RequiresInvoiceForClaim = true;
    /**
     * planAmount and PlanPurchaseCost are separate values. The PlanDetail constructor fills them
     * from getPlanAmount and getPlanPrice, while the EnrollmentPlanDetail constructor fills only
     * PlanPurchaseCost and leaves planAmount at 0.
     */
    private double planAmount;
    private boolean HideDialog;
    private double PlanPurchaseCost;
    private String PlanType;
    private String invoiceInstructions;
    private ArrayList<ClaimIntroduction> claimIntro;
    /**
     * Like Provider, PlanValidity and localImage, this is set by neither response constructor and
     * comes only from its setter or from a parcel.
     */
    private SoldPlanCoverageDetails selectedSoldPlanCoverage;
    private int localImage;

    /**
     * Copies the fields an enrollment response offers. Everything else keeps its default,
     * including ConsumerProductID, CountryID and CurrencyID at 0, the party names at null and
     * RequiresInvoiceForClaim at true.
     */
    public ProductDetails(EnrollmentPlanDetail response) {


        AboutLink = response.getAboutLink();
        CurrencyCode = response.getCurrencyCode();
        DateOfPurchase = response.getDateOfPurchase();
        TermsAndConditionsLink = response.getTermsAndConditionsLink();
        PlanBenefits = response.getPlanBenefits();
        PlanDescription = response.getPlanDescription();
        PlanHeader = response.getPlanHeader();
        // The source returns boxed numbers that may be null, so a missing PlanID, SoldPlanID or
        // Status becomes 0 instead of failing on unboxing.
        PlanID = response.getPlanID() == null ? 0 : response.getPlanID().intValue();
        SoldPlanID = response.getSoldPlanID() == null ? 0 : response.getSoldPlanID().intValue();
        PlanName = response.getPlanName();
        // The enrollment's display name goes into the alternate slot, which
        // getAlternatePlanDisplayName prefers over PlanName.
        AlternatePlanDisplayName = response.getPlanDisplayName();
        PlanImage = response.getPlanImage();
        AboutLink = response.getAboutLink();
        // ValidityDate takes the coverage end date on this path, whereas the PlanDetail path reads
        // getValidityDate.
        ValidityDate = response.getCoverageEndDate();
        Status = response.getStatus() != null ? response.getStatus().intValue() : 0;
        PlanType = response.getPlanType();

        // The amount arrives as text: null or empty gives 0, and "149.99" gives 149.99.
        // Non-numeric text makes Double.parseDouble throw NumberFormatException out of the
        // constructor.
        PlanPurchaseCost = TextUtils.isEmpty(response.getPlanAmount()) ? 0 : Double.parseDouble(response.getPlanAmount());


    }

    /**
     * Copies the fuller set of fields a PlanDetail provides, including country, currency, party
     * names, repair counts and claim introduction. AlternatePlanDisplayName is left unset, so the
     * display name falls back to PlanName.
     */
    public ProductDetails(PlanDetail response) {
        ConsumerProductID = response.getConsumerProductID();
        AboutLink = response.getAboutLink();
        claimIntro = response.getClaimIntro();
        CountryID = response.getCountryID();
        CurrencyID = response.getCurrencyID();
        CurrencyCode = response.getCurrencyCode();
        DateOfPurchase = response.getDateOfPurchase();
        TermsAndConditionsLink = response.getTermsAndConditionsLink();
        PlanBenefits = response.getPlanBenefits();
        PlanDescription = response.getPlanDescription();
        PlanHeader = response.getPlanHeader();
        PlanID = response.getPlanID();
        SoldPlanID = response.getSoldPlanID();
        PlanName = response.getPlanName();
        PlanImage = response.getPlanImage();
        AboutLink = response.getAboutLink();
        invoiceInstructions = response.getInvoiceInstructions();
        InsurerName = response.getInsurerName();
        BrokerName = response.getBrokerName();
        DistributorName = response.getDistributorName();
        ResellerName = response.getResellerName();
        planAmount = response.getPlanAmount();
        ValidityDate = response.getValidityDate();
        Status = response.getStatus();
        NoOfRepairsAllowed = response.getNoOfRepairsAllowed();
        NoOfRepairsUsed = response.getNoOfRepairsUsed();
        RequiresInvoiceForClaim = response.isRequiresInvoiceForClaim();
        HideDialog = response.isHideDialog();
        PlanType = response.getPlanType();
        PlanPurchaseCost = response.getPlanPrice();
    }

    /**
     * Reads every field in the order writeToParcel writes them, and any mismatch shifts all later
     * values. Booleans arrive as single bytes where nonzero means true. The claim introduction
     * list is rebuilt through ClaimIntroduction.CREATOR, and the selected coverage is resolved
     * with its own class's loader.
     */
    protected ProductDetails(Parcel in) {
        ConsumerProductID = in.readInt();
        SoldPlanID = in.readInt();
        PlanID = in.readInt();
        CountryID = in.readInt();
        CurrencyID = in.readInt();
        CurrencyCode = in.readString();
        DateOfPurchase = in.readString();
        ValidityDate = in.readString();
        Status = in.readInt();
        NoOfRepairsAllowed = in.readInt();
        NoOfRepairsUsed = in.readInt();
        PlanName = in.readString();
        Provider = in.readString();
        PlanHeader = in.readString();
        PlanImage = in.readString();
        PlanDescription = in.readString();
        PlanBenefits = in.readString();
        PlanValidity = in.readString();
        TermsAndConditionsLink = in.readString();
        InsurerName = in.readString();
        BrokerName = in.readString();
        DistributorName = in.readString();
        ResellerName = in.readString();
        AboutLink = in.readString();
        planAmount = in.readDouble();
        HideDialog = in.readByte() != 0;
        PlanType = in.readString();
        invoiceInstructions = in.readString();
        AlternatePlanHeader = in.readString();
        AlternatePlanDisplayName = in.readString();
        AlternatePlanDescription = in.readString();
        RequiresInvoiceForClaim = in.readByte() != 0;
        PlanPurchaseCost = in.readDouble();
        claimIntro = in.createTypedArrayList(ClaimIntroduction.CREATOR);
        selectedSoldPlanCoverage = in.readParcelable(SoldPlanCoverageDetails.class.getClassLoader());
        localImage = in.readInt();
    }

    public ProductDetails() {
    }

    public String getAboutLink() {
        return AboutLink;
    }

    public String getAlternatePlanDescription() {
        return AlternatePlanDescription;
    }

    /**
     * Returns the alternate display name when it is non-empty and PlanName otherwise; for example,
     * an alternate of null or empty with PlanName "Gold" yields "Gold".
     */
    public String getAlternatePlanDisplayName() {

        return TextUtils.isEmpty(AlternatePlanDisplayName) ? PlanName : AlternatePlanDisplayName;
    }

    public String getAlternatePlanHeader() {
        return AlternatePlanHeader;
    }

    public String getBrokerName() {
        return BrokerName;
    }

    public ArrayList<ClaimIntroduction> getClaimIntro() {
        return claimIntro;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public int getCountryID() {
        return CountryID;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public String getDistributorName() {
        return DistributorName;
    }

    public String getInsurerName() {
        return InsurerName;
    }

    public String getInvoiceInstructions() {
        return invoiceInstructions;
    }

    public int getLocalImage() {
        return localImage;
    }

    public int getNoOfRepairsAllowed() {
        return NoOfRepairsAllowed;
    }

    public int getNoOfRepairsUsed() {
        return NoOfRepairsUsed;
    }

    public double getPlanAmount() {
        return planAmount;
    }

    public String getPlanBenefits() {
        return PlanBenefits;
    }

    /**
     * Unlike getPlanHeader, this returns AlternatePlanDescription whenever it is non-empty and
     * PlanDescription only otherwise, so setPlanDescription has no visible effect while an
     * alternate description is set.
     */
    public String getPlanDescription() {
        return TextUtils.isEmpty(AlternatePlanDescription) ? PlanDescription : AlternatePlanDescription;
    }

    public String getPlanHeader() {
        return PlanHeader;
    }

    public int getPlanID() {
        return PlanID;
    }

    public String getPlanImage() {
        return PlanImage;
    }

    public String getPlanName() {
        return PlanName;
    }

    public double getPlanPurchaseCost() {
        return PlanPurchaseCost;
    }

    public String getPlanType() {
        return PlanType;
    }

    public String getPlanValidity() {
        return PlanValidity;
    }

    public String getProvider() {
        return Provider;
    }

    public String getResellerName() {
        return ResellerName;
    }

    public SoldPlanCoverageDetails getSelectedSoldPlanCoverage() {
        return selectedSoldPlanCoverage;
    }

    public int getSoldPlanID() {
        return SoldPlanID;
    }

    public int getStatus() {
        return Status;
    }

    public String getTermsAndConditionsLink() {
        return TermsAndConditionsLink;
    }

    public String getValidityDate() {
        return ValidityDate;
    }

    public boolean isHideDialog() {
        return HideDialog;
    }

    public boolean isRequiresInvoiceForClaim() {
        return RequiresInvoiceForClaim;
    }

    public void setAboutLink(String aboutLink) {
        AboutLink = aboutLink;
    }

    public void setAlternatePlanDescription(String alternatePlanDescription) {
        AlternatePlanDescription = alternatePlanDescription;
    }

    public void setAlternatePlanDisplayName(String alternatePlanDisplayName) {
        AlternatePlanDisplayName = alternatePlanDisplayName;
    }

    public void setAlternatePlanHeader(String alternatePlanHeader) {
        AlternatePlanHeader = alternatePlanHeader;
    }

    public void setBrokerName(String brokerName) {
        BrokerName = brokerName;
    }

    public void setClaimIntro(ArrayList<ClaimIntroduction> claimIntro) {
        this.claimIntro = claimIntro;
    }

    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setCurrencyID(int currencyID) {
        CurrencyID = currencyID;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    public void setDistributorName(String distributorName) {
        DistributorName = distributorName;
    }

    public void setHideDialog(boolean hideDialog) {
        HideDialog = hideDialog;
    }

    public void setInsurerName(String insurerName) {
        InsurerName = insurerName;
    }

    public void setInvoiceInstructions(String invoiceInstructions) {
        this.invoiceInstructions = invoiceInstructions;
    }

    public void setLocalImage(int localImage) {
        this.localImage = localImage;
    }

    public void setNoOfRepairsAllowed(int noOfRepairsAllowed) {
        NoOfRepairsAllowed = noOfRepairsAllowed;
    }

    public void setNoOfRepairsUsed(int noOfRepairsUsed) {
        NoOfRepairsUsed = noOfRepairsUsed;
    }

    public void setPlanAmount(double planAmount) {
        this.planAmount = planAmount;
    }

    public void setPlanBenefits(String planBenefits) {
        PlanBenefits = planBenefits;
    }

    public void setPlanDescription(String planDescription) {
        PlanDescription = planDescription;
    }

    public void setPlanHeader(String planHeader) {
        PlanHeader = planHeader;
    }

    public void setPlanID(int planID) {
        PlanID = planID;
    }

    public void setPlanImage(String planImage) {
        PlanImage = planImage;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public void setPlanPurchaseCost(double planPurchaseCost) {
        PlanPurchaseCost = planPurchaseCost;
    }

    public void setPlanType(String planType) {
        PlanType = planType;
    }

    public void setPlanValidity(String planValidity) {
        PlanValidity = planValidity;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public void setRequiresInvoiceForClaim(boolean requiresInvoiceForClaim) {
        RequiresInvoiceForClaim = requiresInvoiceForClaim;
    }

    public void setResellerName(String resellerName) {
        ResellerName = resellerName;
    }

    public void setSelectedSoldPlanCoverage(SoldPlanCoverageDetails selectedSoldPlanCoverage) {
        this.selectedSoldPlanCoverage = selectedSoldPlanCoverage;
    }

    public void setSoldPlanID(int soldPlanID) {
        SoldPlanID = soldPlanID;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTermsAndConditionsLink(String termsAndConditionsLink) {
        TermsAndConditionsLink = termsAndConditionsLink;
    }

    public void setValidityDate(String validityDate) {
        ValidityDate = validityDate;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, so any new field must be written and read at matching
        // positions here and in the Parcel constructor.
        dest.writeInt(ConsumerProductID);
        dest.writeInt(SoldPlanID);
        dest.writeInt(PlanID);
        dest.writeInt(CountryID);
        dest.writeInt(CurrencyID);
        dest.writeString(CurrencyCode);
        dest.writeString(DateOfPurchase);
        dest.writeString(ValidityDate);
        dest.writeInt(Status);
        dest.writeInt(NoOfRepairsAllowed);
        dest.writeInt(NoOfRepairsUsed);
        dest.writeString(PlanName);
        dest.writeString(Provider);
        dest.writeString(PlanHeader);
        dest.writeString(PlanImage);
        dest.writeString(PlanDescription);
        dest.writeString(PlanBenefits);
        dest.writeString(PlanValidity);
        dest.writeString(TermsAndConditionsLink);
        dest.writeString(InsurerName);
        dest.writeString(BrokerName);
        dest.writeString(DistributorName);
        dest.writeString(ResellerName);
        dest.writeString(AboutLink);
        dest.writeDouble(planAmount);
        dest.writeByte((byte) (HideDialog ? 1 : 0));
        dest.writeString(PlanType);
        dest.writeString(invoiceInstructions);
        dest.writeString(AlternatePlanHeader);
        dest.writeString(AlternatePlanDisplayName);
        dest.writeString(AlternatePlanDescription);
        dest.writeByte((byte) (RequiresInvoiceForClaim ? 1 : 0));
        dest.writeDouble(PlanPurchaseCost);
        // writeTypedList records a null list as a marker that createTypedArrayList turns back into
        // null, and it writes each ClaimIntroduction through that class's own writeToParcel.
        dest.writeTypedList(claimIntro);
        dest.writeParcelable(selectedSoldPlanCoverage, flags);
        dest.writeInt(localImage);
    }
}
