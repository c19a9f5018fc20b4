/*
 * Text for a bottom sheet: a header, a description and a button label, plus an int Status. It is
 * passed between components as a Parcelable; the only declared constructor reads a Parcel, and the
 * setters replace single fields.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomSheetText implements Parcelable {
  /**
   * Status is stored and parcelled as given; no code here checks its range.
   */
  private int Status;
  private String Header;
  private String Description;
  private String Button;

  /**
   * Reads Status, Header, Description and Button in writeToParcel's order; reordering only one
   * side would put text in the wrong fields.
   */
  protected BottomSheetText(Parcel in) {
    Status = in.readInt();
    Header = in.readString();
    Description = in.readString();
    Button = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(Status);
    dest.writeString(Header);
    dest.writeString(Description);
    dest.writeString(Button);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<BottomSheetText> CREATOR = new Creator<BottomSheetText>() {
    @Override public BottomSheetText createFromParcel(Parcel in) {
      return new BottomSheetText(in);
    }

    @Override public BottomSheetText[] newArray(int size) {
      return new BottomSheetText[size];
    }
  };

  public String getButton() {
    return Button;
  }

  public String getDescription() {
    return Description;
  }

  public String getHeader() {
    return Header;
  }

  public int getStatus() {
    return Status;
  }

  public void setButton(String button) {
    Button = button;
  }

  public void setDescription(String description) {
    Description = description;
  }

  public void setHeader(String header) {
    Header = header;
  }

  public void setStatus(int status) {
    Status = status;
  }
}
