/*
 * Group of plan details with a status code, shown in list rows and passed as a Parcelable. The
 * status predicates test GroupStatus against fixed values, getGroupPlanType reads the first
 * PlanDetail, and isPurchaseAllowed hands the whole group to PlanUtils. The parcel holds Group,
 * GroupStatus, the detail list and the thumbnail string, then a presence byte before the optional
 * ConsumerProduct.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.config.PlanUtils;

import alrelio.android.consumer.data.models.ConsumerProduct;

public class PlanGroup implements Parcelable {
  private int Group;
  private ArrayList<PlanDetail> PlanObject;
  private int GroupStatus;
  private String planGroupThumbNailImage;
  private ConsumerProduct ConsumerProductObject;

  protected PlanGroup(Parcel in) {
    Group = in.readInt();
    GroupStatus = in.readInt();
    PlanObject = in.createTypedArrayList(PlanDetail.CREATOR);
    planGroupThumbNailImage = in.readString();
    // The presence byte written by writeToParcel guards this read; when it is 0,
    // ConsumerProductObject stays null.
    if (in.readByte() != 0) {
      ConsumerProductObject = in.readParcelable(ConsumerProduct.class.getClassLoader());
    }
  }

  /**
   * True for status -2, 0 or 8. Status -2 also satisfies canBePurchased and 0 also satisfies
   * isPurchased, so these checks overlap.
   */
  public boolean canBeActivated() {
    return getGroupStatus() == -2 ||
        getGroupStatus() == 0 ||
        getGroupStatus() == 8;
  }

  public boolean canBePurchased() {
    return getGroupStatus() == -2;
  }

  /**
   * Besides returning the first detail's plan type, this overwrites planGroupThumbNailImage with
   * that detail's thumbnail. With a null or empty list it returns an empty string and leaves the
   * thumbnail as it was.
   */
  public String getGroupPlanType() {
    if (getPlanObject() != null && !getPlanObject().isEmpty()) {
      PlanDetail planDetail = getPlanObject().get(0);

      this.planGroupThumbNailImage = planDetail.getGroupThumbNailImage();

      return planDetail.getPlanType();
    } else {
      return "";
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order must match the constructor, which reads GroupStatus before the list rather
   * than in field declaration order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(Group);
    dest.writeInt(GroupStatus);
    dest.writeTypedList(PlanObject);
    dest.writeString(planGroupThumbNailImage);
    if (ConsumerProductObject != null) {
      dest.writeByte((byte) 1);
      dest.writeParcelable(ConsumerProductObject, flags);
    } else {
      dest.writeByte((byte) 0);
    }
  }

  public static final Creator<PlanGroup> CREATOR = new Creator<PlanGroup>() {
    @Override public PlanGroup createFromParcel(Parcel in) {
      return new PlanGroup(in);
    }

    @Override public PlanGroup[] newArray(int size) {
      return new PlanGroup[size];
    }
  };

  public ConsumerProduct getConsumerProductObject() {
    return ConsumerProductObject;
  }

  public int getGroup() {
    return Group;
  }

  public int getGroupStatus() {
    return GroupStatus;
  }

  public String getPlanGroupThumbNailImage() {
    return planGroupThumbNailImage;
  }

  public ArrayList<PlanDetail> getPlanObject() {
    return PlanObject;
  }

  public boolean isPurchaseAllowed() {
    return PlanUtils.hasPurchasableDetail(this);
  }

  public boolean isPurchased() {
    return getGroupStatus() == 0;
  }

  public void setConsumerProductObject(ConsumerProduct consumerProductObject) {
    ConsumerProductObject = consumerProductObject;
  }

  public void setGroup(int group) {
    Group = group;
  }

  public void setGroupStatus(int groupStatus) {
    GroupStatus = groupStatus;
  }

  public void setPlanGroupThumbNailImage(String planGroupThumbNailImage) {
    this.planGroupThumbNailImage = planGroupThumbNailImage;
  }

  public void setPlanObject(ArrayList<PlanDetail> planObject) {
    PlanObject = planObject;
  }
}
