/*
 * Holds one product's settings: IMEI prefix and allowed lengths, invoice and unique-id
 * requirements, which request states may be chosen, warranty check details and several screen
 * flags. Gson fills warrantyCheckDetails from the "WarrantyCheckDetails" key and the other fields
 * from keys that match their own names. The object also moves between Android components as a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import alrelio.android.consumer.data.models.WarrantyCheckDetails;

import com.google.gson.annotations.SerializedName;

public class ProductConfig implements Parcelable {

    @SerializedName("WarrantyCheckDetails")
    private WarrantyCheckDetails warrantyCheckDetails;
    private String IMEIShouldStartWith;
    private boolean HideModelNumber;
    private boolean IsInvoiceRequired;
    private int ValidIMEILength[];
    private boolean IsUniqueIdMandatory;
    /**
     * These defaults hold for objects made with the public no-arg constructor. The Parcel
     * constructor overwrites them with the stored bytes.
     */
    private boolean AllowRequestStateSelection = false;
    private int[] AllowedRequestStates;
    private boolean DisableAddDeviceByIMEI;
    private boolean IsServiceable = true;
    private boolean ShowFindServiceCenter = false;

    public ProductConfig() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: a string, two flag bytes, an int array, a
     * flag, an int array, three flags, a Parcelable, a flag. Each boolean is one byte, and any
     * non-zero byte means true. If a field is added or moved in only one of the two methods, every
     * later value is read from the wrong position.
     */
    protected ProductConfig(Parcel in) {
        IMEIShouldStartWith = in.readString();
        HideModelNumber = in.readByte() != 0;
        AllowRequestStateSelection = in.readByte() != 0;
        // createIntArray gives back null when writeIntArray was given null, so a config without
        // request states stays null after the round trip.
        AllowedRequestStates = in.createIntArray();
        IsInvoiceRequired = in.readByte() != 0;
        ValidIMEILength = in.createIntArray();
        IsUniqueIdMandatory = in.readByte() != 0;
        ShowFindServiceCenter = in.readByte() != 0;
        IsServiceable = in.readByte() != 0;
        // The WarrantyCheckDetails class loader lets the nested object's Creator be found. A null
        // written by writeParcelable comes back as null.
        warrantyCheckDetails = in.readParcelable(WarrantyCheckDetails.class.getClassLoader());
        DisableAddDeviceByIMEI = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances. createFromParcel passes to the protected
     * constructor, and newArray only sizes an empty array.
     */
    public static final Creator<ProductConfig> CREATOR = new Creator<ProductConfig>() {
        @Override
        public ProductConfig createFromParcel(Parcel in) {
            return new ProductConfig(in);
        }

        @Override
        public ProductConfig[] newArray(int size) {
            return new ProductConfig[size];
        }
    };

    public boolean IsInvoiceRequired() {
        return IsInvoiceRequired;
    }

    public boolean IsServiceable() {
        return IsServiceable;
    }

    public void setAllowRequestStateSelection(boolean allowRequestStateSelection) {
        AllowRequestStateSelection = allowRequestStateSelection;
    }

    public void setHideModelNumber(boolean hideModelNumber) {
        HideModelNumber = hideModelNumber;
    }

    public boolean IsUniqueIdMandatory() {
        return IsUniqueIdMandatory;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this config
     * as well.
     */
    public int[] getAllowedRequestStates() {
        return AllowedRequestStates;
    }

    public String getIMEIShouldStartWith() {
        return IMEIShouldStartWith;
    }


    public int[] getValidIMEILength() {
        return ValidIMEILength;
    }

    public WarrantyCheckDetails getWarrantyCheckDetails() {
        return warrantyCheckDetails;
    }

    public boolean isAllowRequestStateSelection() {
        return AllowRequestStateSelection;
    }

    public boolean isDisableAddDeviceByIMEI() {
        return DisableAddDeviceByIMEI;
    }

    public boolean isHideModelNumber() {
        return HideModelNumber;
    }

    public boolean isShowFindServiceCenter() {
        return ShowFindServiceCenter;
    }

    public void setAllowedRequestStates(int[] allowedRequestStates) {
        AllowedRequestStates = allowedRequestStates;
    }

    public void setDisableAddDeviceByIMEI(boolean disableAddDeviceByIMEI) {
        DisableAddDeviceByIMEI = disableAddDeviceByIMEI;
    }

    public void setIMEIShouldStartWith(String IMEIShouldStartWith) {
        this.IMEIShouldStartWith = IMEIShouldStartWith;
    }

    public void setIsInvoiceRequired(boolean invoiceRequired) {
        IsInvoiceRequired = invoiceRequired;
    }

    public void setIsServiceable(boolean IsServiceable) {
        this.IsServiceable = IsServiceable;
    }

    public void setIsUniqueIdMandatory(boolean uniqueIdMandatory) {
        IsUniqueIdMandatory = uniqueIdMandatory;
    }

    public void setShowFindServiceCenter(boolean showFindServiceCenter) {
        ShowFindServiceCenter = showFindServiceCenter;
    }

    public void setValidIMEILength(int[] validIMEILength) {
        ValidIMEILength = validIMEILength;
    }

    public void setWarrantyCheckDetails(WarrantyCheckDetails warrantyCheckDetails) {
        this.warrantyCheckDetails = warrantyCheckDetails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back.
        dest.writeString(IMEIShouldStartWith);
        dest.writeByte((byte) (HideModelNumber ? 1 : 0));
        dest.writeByte((byte) (AllowRequestStateSelection ? 1 : 0));
        dest.writeIntArray(AllowedRequestStates);
        dest.writeByte((byte) (IsInvoiceRequired ? 1 : 0));
        dest.writeIntArray(ValidIMEILength);
        dest.writeByte((byte) (IsUniqueIdMandatory ? 1 : 0));
        dest.writeByte((byte) (ShowFindServiceCenter ? 1 : 0));
        dest.writeByte((byte) (IsServiceable ? 1 : 0));
        // flags are passed on so the nested object is written under the same conditions as this
        // one.
        dest.writeParcelable(warrantyCheckDetails, flags);
        dest.writeByte((byte) (DisableAddDeviceByIMEI ? 1 : 0));
    }
}
