/*
 * Activation screen content: a title, an ordered list of ActivationStep entries and a footer. The
 * only declared constructor reads a Parcel through CREATOR, and the setters fill or replace single
 * fields.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ActivationInfo implements Parcelable {
  private String title;
  private ArrayList<ActivationStep> activationSteps;
  private String footer;

  /**
   * Reads title, steps and footer in the order writeToParcel writes them; a null steps list
   * written by writeTypedList comes back as null, not empty.
   */
  ActivationInfo(Parcel in) {
    title = in.readString();
    activationSteps = in.createTypedArrayList(ActivationStep.CREATOR);
    footer = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeTypedList(activationSteps);
    dest.writeString(footer);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<ActivationInfo> CREATOR = new Creator<ActivationInfo>() {
    @Override public ActivationInfo createFromParcel(Parcel in) {
      return new ActivationInfo(in);
    }

    @Override public ActivationInfo[] newArray(int size) {
      return new ActivationInfo[size];
    }
  };

  public ArrayList<ActivationStep> getActivationSteps() {
    return activationSteps;
  }

  public String getFooter() {
    return footer;
  }

  public String getTitle() {
    return title;
  }

  public void setActivationSteps(ArrayList<ActivationStep> activationSteps) {
    this.activationSteps = activationSteps;
  }

  public void setFooter(String footer) {
    this.footer = footer;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
