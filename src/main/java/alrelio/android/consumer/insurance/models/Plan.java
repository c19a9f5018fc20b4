/*
 * Insurance plan record mapped from JSON by Gson through the SerializedName keys and passed
 * between components as a Parcelable. The parcel layout is fixed by writeToParcel and read back in
 * the same order by the package-private constructor. That order is the scalar fields and strings
 * first, with the two flags as bytes before createdDate, then the nested PlanMeta and the
 * PlanPriceModel list. Getters and setters give direct access to each field with no checks.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Plan implements Parcelable {
  /**
   * Expose matters only if the Gson instance excludes fields that lack it; SerializedName gives
   * each JSON key.
   */
  @SerializedName("PlanID") @Expose private int planID;
  @SerializedName("PlanCode") @Expose private String planCode;
  @SerializedName("PlanName") @Expose private String planName;
  @SerializedName("PlanType") @Expose private String planType;
  @SerializedName("FulfillerID") @Expose private int fulfillerID;
  @SerializedName("Active") @Expose private boolean active;
  @SerializedName("Archived") @Expose private boolean archived;
  @SerializedName("CreatedDate") @Expose private String createdDate;
  @SerializedName("planMeta") @Expose private PlanMeta planMeta;
  @SerializedName("planPrice") @Expose private List<PlanPriceModel> planPrice;

  /**
   * Must read exactly what writeToParcel wrote, in the same order; a change to one side alone
   * shifts every later read.
   */
  Plan(Parcel in) {
    planID = in.readInt();
    planCode = in.readString();
    planName = in.readString();
    planType = in.readString();
    fulfillerID = in.readInt();
    // Any nonzero byte is true; writeToParcel writes only 1 or 0.
    active = in.readByte() != 0;
    archived = in.readByte() != 0;
    createdDate = in.readString();
    // The class loader lets the reader find PlanMeta's CREATOR; a null planMeta written by
    // writeParcelable reads back as null.
    planMeta = in.readParcelable(PlanMeta.class.getClassLoader());
    planPrice = in.createTypedArrayList(PlanPriceModel.CREATOR);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(planID);
    dest.writeString(planCode);
    dest.writeString(planName);
    dest.writeString(planType);
    dest.writeInt(fulfillerID);
    dest.writeByte((byte) (active ? 1 : 0));
    dest.writeByte((byte) (archived ? 1 : 0));
    dest.writeString(createdDate);
    dest.writeParcelable(planMeta, flags);
    // Writes a length and then each element through its own writeToParcel; a null list reads back
    // as null through createTypedArrayList.
    dest.writeTypedList(planPrice);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<Plan> CREATOR = new Creator<Plan>() {
    @Override public Plan createFromParcel(Parcel in) {
      return new Plan(in);
    }

    @Override public Plan[] newArray(int size) {
      return new Plan[size];
    }
  };

  public String getCreatedDate() {
    return createdDate;
  }

  public int getFulfillerID() {
    return fulfillerID;
  }

  public String getPlanCode() {
    return planCode;
  }

  public int getPlanID() {
    return planID;
  }

  public PlanMeta getPlanMeta() {
    return planMeta;
  }

  public String getPlanName() {
    return planName;
  }

  public List<PlanPriceModel> getPlanPrice() {
    return planPrice;
  }

  public String getPlanType() {
    return planType;
  }

  public boolean isActive() {
    return active;
  }

  public boolean isArchived() {
    return archived;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void setArchived(boolean archived) {
    this.archived = archived;
  }

  public void setCreatedDate(String createdDate) {
    this.createdDate = createdDate;
  }

  public void setFulfillerID(int fulfillerID) {
    this.fulfillerID = fulfillerID;
  }

  public void setPlanCode(String planCode) {
    this.planCode = planCode;
  }

  public void setPlanID(int planID) {
    this.planID = planID;
  }

  /**
   * No check ties planMeta's own plan ID to planID.
   */
  public void setPlanMeta(PlanMeta planMeta) {
    this.planMeta = planMeta;
  }

  public void setPlanName(String planName) {
    this.planName = planName;
  }

  public void setPlanPrice(List<PlanPriceModel> planPrice) {
    this.planPrice = planPrice;
  }

  public void setPlanType(String planType) {
    this.planType = planType;
  }

}
