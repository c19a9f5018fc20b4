/*
 * Device entry for the home list. Gson fills it from server JSON keys, it can be passed between
 * Android components as a Parcelable, and a ViewTypeResolver gives it its list view type. The
 * Parcel constructor and writeToParcel must agree on field order.
 */
package alrelio.android.consumer.home.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.home.ViewTypeProvider;
import app.home.ViewTypeResolver;

import com.google.gson.annotations.SerializedName;

public class HomeDevices implements ViewTypeProvider, Parcelable {

  @SerializedName("ProductSubCategoryID")
  private int ProductSubCategoryID;

  @SerializedName("ProductCategoryID")
  private int ProductCategoryID;

  @SerializedName("ImageUrl")
  private String ImageUrl;

  private boolean isAdded;

  private int subcategoryID;

  private String productSubCategoryName;

  @SerializedName("ProductSubCategory")
  private String actionText;

  /**
   * Each call overwrites the stored actionText, including a value deserialized from
   * "ProductSubCategory" or set through setActionText, with a label chosen by subcategory ID. For
   * example, ID 8 returns "+ Add Fridge", while an unlisted ID such as 10 returns "Add Your
   * Device".
   */
  public String getActionText() {
    actionText = "Add Your Device";
    switch (getProductSubCategoryID()) {
      case 6:
        actionText = "+ Add Bedroom AC";
        break;
      case 7:
        actionText = "+ Add Drawing Room TV";
        break;
      case 8:
        actionText = "+ Add Fridge";
        break;
      case 9:
        actionText = "+ Add Washing Machine";
        break;
      case 12:
        actionText = "+ Add Mobile";
        break;
    }
    return actionText;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order is int, int, String, String, String, byte, int, and the Parcel constructor
    // reads in exactly this order; changing one without the other shifts every later field.
    dest.writeInt(this.ProductSubCategoryID);
    dest.writeInt(this.ProductCategoryID);
    dest.writeString(this.ImageUrl);
    dest.writeString(this.productSubCategoryName);
    dest.writeString(this.actionText);
    // The boolean is written as a byte and read back as true for any non-zero value.
    dest.writeByte(this.isAdded ? (byte) 1 : (byte) 0);
    dest.writeInt(this.subcategoryID);
  }

  private HomeDevices(Parcel in) {
    this.ProductSubCategoryID = in.readInt();
    this.ProductCategoryID = in.readInt();
    this.ImageUrl = in.readString();
    this.productSubCategoryName = in.readString();
    this.actionText = in.readString();
    this.isAdded = in.readByte() != 0;
    this.subcategoryID = in.readInt();
  }

  /**
   * Leaves the server-mapped fields at 0 or null, so getActionText falls back to its default
   * label.
   */
  public HomeDevices(boolean isAdded, int subcategoryID, String productSubCategoryName) {
    this.isAdded = isAdded;
    this.subcategoryID = subcategoryID;
    this.productSubCategoryName = productSubCategoryName;
  }

  public HomeDevices() {
  }

  public String getImageUrl() {
    return ImageUrl;
  }

  public int getProductCategoryID() {
    return ProductCategoryID;
  }

  private int getProductSubCategoryID() {
    return ProductSubCategoryID;
  }

  public String getProductSubCategoryName() {
    return productSubCategoryName;
  }

  public int getSubcategoryID() {
    return subcategoryID;
  }

  public boolean isAdded() {
    return isAdded;
  }

  public void setActionText(String actionText) {
    this.actionText = actionText;
  }

  public void setAdded(boolean added) {
    isAdded = added;
  }

  public void setProductSubCategoryName(String productSubCategoryName) {
    this.productSubCategoryName = productSubCategoryName;
  }

  public void setSubcategoryID(int subcategoryID) {
    this.subcategoryID = subcategoryID;
  }

  /**
   * The Android Parcelable contract needs this static CREATOR to rebuild instances and arrays from
   * a Parcel.
   */
  public static final Parcelable.Creator<HomeDevices> CREATOR =
      new Parcelable.Creator<HomeDevices>() {
        @Override
        public HomeDevices createFromParcel(Parcel source) {
          return new HomeDevices(source);
        }

        @Override
        public HomeDevices[] newArray(int size) {
          return new HomeDevices[size];
        }
      };

  @Override public int type(ViewTypeResolver viewTypeResolver) {
    return viewTypeResolver.typeOfHomeDevice(this);
  }
}
