/*
 * Plan metadata for display: names, images, texts, links and the parties involved, held as two int
 * ids and seventeen strings. Gson maps it from JSON through the SerializedName keys. Plan nests it
 * in its own parcel by calling writeParcelable and readParcelable, which reach writeToParcel and
 * CREATOR. The private constructor reads the parcel back in the order writeToParcel writes it, and
 * the accessors give direct field access with no checks.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanMeta implements Parcelable {

  /**
   * JSON key names are fixed by SerializedName, so renaming a Java field does not change the
   * mapping; Expose only matters when the Gson instance filters on it.
   */
  @SerializedName("PlanMetaID") @Expose private int planMetaID;
  @SerializedName("PlanID") @Expose private int planID;
  @SerializedName("PlanDisplayName") @Expose private String planDisplayName;
  @SerializedName("Provider") @Expose private String provider;
  @SerializedName("PlanHeader") @Expose private String planHeader;
  /**
   * Image fields, like the links, are strings passed through as received.
   */
  @SerializedName("PlanImage") @Expose private String planImage;
  @SerializedName("PlanEmailImage") @Expose private String planEmailImage;
  @SerializedName("PlanDescription") @Expose private String planDescription;
  @SerializedName("PlanBenefits") @Expose private String planBenefits;
  @SerializedName("PlanValidity") @Expose private String planValidity;
  @SerializedName("DisplayBrand") @Expose private String displayBrand;
  @SerializedName("DisplayProduct") @Expose private String displayProduct;
  /**
   * Link fields are kept as plain strings; nothing here parses or checks them.
   */
  @SerializedName("TermsAndConditionsLink") @Expose private String termsAndConditionsLink;
  @SerializedName("InsurerName") @Expose private String insurerName;
  @SerializedName("BrokerName") @Expose private String brokerName;
  @SerializedName("DistributorName") @Expose private String distributorName;
  @SerializedName("ResellerName") @Expose private String resellerName;
  @SerializedName("AboutLink") @Expose private String aboutLink;
  /**
   * Kept as the raw string from JSON; no date parsing happens in this class.
   */
  @SerializedName("CreatedDate") @Expose private String createdDate;

  /**
   * Writes both ints first, then all seventeen strings. A null string is written so that
   * readString returns null, so fields absent from the JSON survive the round trip.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(planMetaID);
    dest.writeInt(planID);
    dest.writeString(planDisplayName);
    dest.writeString(provider);
    dest.writeString(planHeader);
    dest.writeString(planImage);
    dest.writeString(planEmailImage);
    dest.writeString(planDescription);
    dest.writeString(planBenefits);
    dest.writeString(planValidity);
    dest.writeString(displayBrand);
    dest.writeString(displayProduct);
    dest.writeString(termsAndConditionsLink);
    dest.writeString(insurerName);
    dest.writeString(brokerName);
    dest.writeString(distributorName);
    dest.writeString(resellerName);
    dest.writeString(aboutLink);
    dest.writeString(createdDate);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Must mirror writeToParcel field for field. A new field must be added at the same position on
   * both sides; otherwise every later string lands in the wrong field and nothing fails loudly.
   */
  private PlanMeta(Parcel in) {
    planMetaID = in.readInt();
    planID = in.readInt();
    planDisplayName = in.readString();
    provider = in.readString();
    planHeader = in.readString();
    planImage = in.readString();
    planEmailImage = in.readString();
    planDescription = in.readString();
    planBenefits = in.readString();
    planValidity = in.readString();
    displayBrand = in.readString();
    displayProduct = in.readString();
    termsAndConditionsLink = in.readString();
    insurerName = in.readString();
    brokerName = in.readString();
    distributorName = in.readString();
    resellerName = in.readString();
    aboutLink = in.readString();
    createdDate = in.readString();
  }

  /**
   * Found by name through reflection when Plan reads this object with readParcelable, so it must
   * stay public static final and named CREATOR.
   */
  public static final Parcelable.Creator<PlanMeta> CREATOR = new Parcelable.Creator<PlanMeta>() {
    @Override public PlanMeta createFromParcel(Parcel source) {
      return new PlanMeta(source);
    }

    // Lets the platform allocate typed arrays when a list or array of PlanMeta is unparcelled.
    @Override public PlanMeta[] newArray(int size) {
      return new PlanMeta[size];
    }
  };

  /**
   * Getters return fields as stored, including null for keys missing from the JSON.
   */
  public String getAboutLink() {
    return aboutLink;
  }

  public String getBrokerName() {
    return brokerName;
  }

  public String getCreatedDate() {
    return createdDate;
  }

  public String getDisplayBrand() {
    return displayBrand;
  }

  public String getDisplayProduct() {
    return displayProduct;
  }

  public String getDistributorName() {
    return distributorName;
  }

  public String getInsurerName() {
    return insurerName;
  }

  public String getPlanBenefits() {
    return planBenefits;
  }

  public String getPlanDescription() {
    return planDescription;
  }

  public String getPlanDisplayName() {
    return planDisplayName;
  }

  public String getPlanEmailImage() {
    return planEmailImage;
  }

  public String getPlanHeader() {
    return planHeader;
  }

  /**
   * This planID is a separate copy from Plan's own planID; nothing here keeps the two equal.
   */
  public int getPlanID() {
    return planID;
  }

  public String getPlanImage() {
    return planImage;
  }

  public int getPlanMetaID() {
    return planMetaID;
  }

  public String getPlanValidity() {
    return planValidity;
  }

  public String getProvider() {
    return provider;
  }

  public String getResellerName() {
    return resellerName;
  }

  public String getTermsAndConditionsLink() {
    return termsAndConditionsLink;
  }

  /**
   * Setters assign without checks; they do not affect the parcel layout, which only writeToParcel
   * and the constructor define.
   */
  public void setAboutLink(String aboutLink) {
    this.aboutLink = aboutLink;
  }

  public void setBrokerName(String brokerName) {
    this.brokerName = brokerName;
  }

  public void setCreatedDate(String createdDate) {
    this.createdDate = createdDate;
  }

  public void setDisplayBrand(String displayBrand) {
    this.displayBrand = displayBrand;
  }

  public void setDisplayProduct(String displayProduct) {
    this.displayProduct = displayProduct;
  }

  public void setDistributorName(String distributorName) {
    this.distributorName = distributorName;
  }

  public void setInsurerName(String insurerName) {
    this.insurerName = insurerName;
  }

  public void setPlanBenefits(String planBenefits) {
    this.planBenefits = planBenefits;
  }

  public void setPlanDescription(String planDescription) {
    this.planDescription = planDescription;
  }

  public void setPlanDisplayName(String planDisplayName) {
    this.planDisplayName = planDisplayName;
  }

  public void setPlanEmailImage(String planEmailImage) {
    this.planEmailImage = planEmailImage;
  }

  public void setPlanHeader(String planHeader) {
    this.planHeader = planHeader;
  }

  public void setPlanID(int planID) {
    this.planID = planID;
  }

  public void setPlanImage(String planImage) {
    this.planImage = planImage;
  }

  public void setPlanMetaID(int planMetaID) {
    this.planMetaID = planMetaID;
  }

  public void setPlanValidity(String planValidity) {
    this.planValidity = planValidity;
  }

  public void setProvider(String provider) {
    this.provider = provider;
  }

  public void setResellerName(String resellerName) {
    this.resellerName = resellerName;
  }

  public void setTermsAndConditionsLink(String termsAndConditionsLink) {
    this.termsAndConditionsLink = termsAndConditionsLink;
  }
}
