/*
 * Holds a coupon record with a status flag, message, value, type and value type, mapped from JSON
 * by Gson and carried between Android components as a Parcelable. Only valueType has a
 * SerializedName, mapping the JSON key valuetype; the other fields are matched by their own names.
 * The parcel write and read follow the same five-step sequence, which differs from the declaration
 * order because valueType travels before type.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CouponCode implements Parcelable{

  private boolean status;
  private String message;
  private double value;
  private String type;


  public boolean isStatus() {
    return status;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public double getValue() {
    return value;
  }

  public void setValue(double value) {
    this.value = value;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }


  @SerializedName("valuetype")
  private String valueType;



  public String getValueType() {
    return valueType;
  }

  public void setValueType(String valueType) {
    this.valueType = valueType;
  }

  public CouponCode() {
  }


  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Values are read back purely by position, so any change here must be made at the same place in
   * the Parcel constructor below.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte(this.status ? (byte) 1 : (byte) 0);
    dest.writeString(this.message);
    dest.writeDouble(this.value);
    dest.writeString(this.valueType);
    dest.writeString(this.type);
  }

  private CouponCode(Parcel in) {
    this.status = in.readByte() != 0;
    this.message = in.readString();
    this.value = in.readDouble();
    this.valueType = in.readString();
    this.type = in.readString();
  }

  public static final Parcelable.Creator<CouponCode> CREATOR = new Parcelable.Creator<CouponCode>() {
    @Override
    public CouponCode createFromParcel(Parcel source) {
      return new CouponCode(source);
    }

    @Override
    public CouponCode[] newArray(int size) {
      return new CouponCode[size];
    }
  };
}
