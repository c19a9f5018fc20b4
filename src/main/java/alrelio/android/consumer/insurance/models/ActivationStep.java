/*
 * One activation step, a title and a description, bound into a row by VH_ActivationStep and nested
 * in ActivationInfo's parcel through CREATOR.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivationStep implements Parcelable {
  private String stepTitle;
  private String stepDescription;

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(stepTitle);
    dest.writeString(stepDescription);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<ActivationStep> CREATOR = new Creator<ActivationStep>() {
    @Override public ActivationStep createFromParcel(Parcel in) {
      return new ActivationStep(in);
    }

    @Override public ActivationStep[] newArray(int size) {
      return new ActivationStep[size];
    }
  };

  public String getStepDescription() {
    return stepDescription;
  }

  public String getStepTitle() {
    return stepTitle;
  }

  public void setStepDescription(String stepDescription) {
    this.stepDescription = stepDescription;
  }

  public void setStepTitle(String stepTitle) {
    this.stepTitle = stepTitle;
  }

  /**
   * Private: outside this class, objects are built from a Parcel by CREATOR. It reads title then
   * description, matching writeToParcel, and null strings come back as null.
   */
  private ActivationStep(Parcel in) {
    stepTitle = in.readString();
    stepDescription = in.readString();
  }
}
