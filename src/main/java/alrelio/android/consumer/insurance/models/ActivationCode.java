/*
 * Activation code model that can be passed between components as a Parcelable and read by Gson,
 * where only the groups list has an explicit JSON key. It carries either one Group, set by the int
 * constructor, or a Groups list, set by the list constructor. The parcel holds the code string,
 * then a presence byte plus an int for Group, then the list serialized; PlanArray is not
 * parcelled.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ActivationCode implements Parcelable {
  private String ActivationCode;
  private Integer Group;
  private ArrayList<Integer> PlanArray;
  @SerializedName("Groups") private ArrayList<Integer> groups;

  public ActivationCode(String activationCode, int planGroup) {
    ActivationCode = activationCode;
    Group = planGroup;
  }

  /**
   * Copies the given list, so later changes to the caller's list are not seen; a null list throws.
   */
  public ActivationCode(String activationCode, final List<Integer> groups) {
    ActivationCode = activationCode;
    this.groups = new ArrayList<>(groups);
  }

  protected ActivationCode(Parcel in) {
    ActivationCode = in.readString();
    if (in.readByte() == 0) {
      Group = null;
    } else {
      Group = in.readInt();
    }
    this.groups = (ArrayList<Integer>) in.readSerializable();
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(ActivationCode);
    if (Group == null) {
      parcel.writeByte((byte) 0);
    } else {
      parcel.writeByte((byte) 1);
      parcel.writeInt(Group);
    }

    parcel.writeSerializable(this.groups);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<ActivationCode> CREATOR = new Creator<ActivationCode>() {
    @Override public ActivationCode createFromParcel(Parcel in) {
      return new ActivationCode(in);
    }

    @Override public ActivationCode[] newArray(int size) {
      return new ActivationCode[size];
    }
  };

  public String getActivationCode() {
    return ActivationCode;
  }

  /**
   * Unboxes Group, so it throws NullPointerException when Group is null, as after the list
   * constructor.
   */
  public int getGroup() {
    return Group;
  }

  public List<Integer> getGroups() {
    return groups;
  }

  public void setActivationCode(String activationCode) {
    ActivationCode = activationCode;
  }

  public void setGroup(int group) {
    Group = group;
  }

  public void setGroups(ArrayList<Integer> groups) {
    this.groups = groups;
  }

  public ArrayList<Integer> getPlanArray() {
    return PlanArray;
  }

  public void setPlanArray(ArrayList<Integer> planArray) {
    PlanArray = planArray;
  }
}
