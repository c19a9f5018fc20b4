/*
 * Models a product from the catalogue response: IDs, name, image path, dates, and support,
 * pricing, exclusivity and warranty flags, plus an optional ProductConfig of per-product settings.
 * The convenience methods read that config and fall back to fixed defaults when it is absent, so
 * callers need not null-check it. Gson fills fields from their annotated keys. writeToParcel and
 * the protected Parcel constructor carry only the twelve plain fields and the config, so
 * socialMessage, supportedModes and tabs come back null and isActive comes back false after
 * unparcelling.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable {

    @SerializedName("ProductID")
    private int productID;
    @SerializedName("ProductName")
    private String productName;
    @SerializedName("ProductCategoryID")
    private int productCategoryID;
    @Expose
    @SerializedName("ProductSubCategoryID")
    private int productSubCategoryID;
    @Expose
    @SerializedName("BrandID")
    private int brandID;
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;
    @Expose
    @SerializedName("UpdatedDate")
    private String updatedDate;
    @Expose
    @SerializedName("IsSupported")
    private boolean isSupported;
    @Expose
    @SerializedName("IsProductLevelPriceApplicable")
    private int isProductLevelPriceApplicable;
    @Expose
    @SerializedName("IsExclusive")
    private int isExclusive;
    @Expose
    @SerializedName("WarrantyCheckValid")
    private boolean warrantyCheckValid;

    /**
     * Has no SerializedName annotation, unlike the neighbouring fields, but it is parcelled.
     */
    private ProductConfig productConfig;

    @Expose
    @SerializedName("SocialMessage")
    private Object socialMessage;

    @Expose
    @SerializedName("SupportedModes")
    private List<Integer> supportedModes;

    /**
     * Set to null explicitly, the same as the default, so getTabs returns null until Gson or
     * setTabs fills it.
     */
    @Expose
    @SerializedName("Tabs")
    private List<Object> tabs = null;

    /**
     * transient keeps Gson from reading or writing this field, and writeToParcel skips it too. It
     * is therefore local state that resets to false on every parse or unparcel.
     */
    private transient boolean isActive;

    public Product() {
    }

    /**
     * Defaults to true when no config is set. With a config it is the inverse of
     * isHideModelNumber; for example, a hide flag of true gives false.
     */
    public boolean isShowModelNumber() {
        return productConfig == null || !productConfig.isHideModelNumber();
    }

    /**
     * Short-circuits on a null config, so without one, adding by IMEI counts as enabled and this
     * returns false.
     */
    public boolean isAddDeviceByIMEIDisabled() {
        return productConfig != null && productConfig.isDisableAddDeviceByIMEI();
    }

    public boolean isInvoiceRequired() {
        return productConfig != null && productConfig.IsInvoiceRequired();
    }

    /**
     * Returns null rather than an empty value when there is no config, so callers must null-check
     * before using the prefix.
     */
    public String getIMEIShouldStartWith() {
        if (productConfig != null) {
            return productConfig.getIMEIShouldStartWith();
        }
        return null;
    }

    /**
     * Uses the same null fallback as the prefix getter. With a config it returns whatever the
     * config's getter returns.
     */
    public int[] getValidIMEILengths() {
        if (productConfig != null) {
            return productConfig.getValidIMEILength();
        }
        return null;
    }

    public boolean isUniqueIDMandatory() {
        return productConfig != null && productConfig.IsUniqueIdMandatory();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productID);
        dest.writeString(this.productName);
        dest.writeInt(this.productCategoryID);
        dest.writeInt(this.productSubCategoryID);
        dest.writeInt(this.brandID);
        dest.writeString(this.imagePath);
        dest.writeString(this.createdDate);
        dest.writeString(this.updatedDate);
        dest.writeByte(this.isSupported ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isProductLevelPriceApplicable);
        dest.writeInt(this.isExclusive);
        dest.writeByte(this.warrantyCheckValid ? (byte) 1 : (byte) 0);
        // A null config is written as null and readParcelable returns null for it, so the helper
        // defaults above still apply after unparcelling.
        dest.writeParcelable(this.productConfig, flags);
    }

    protected Product(Parcel in) {
        this.productID = in.readInt();
        this.productName = in.readString();
        this.productCategoryID = in.readInt();
        this.productSubCategoryID = in.readInt();
        this.brandID = in.readInt();
        this.imagePath = in.readString();
        this.createdDate = in.readString();
        this.updatedDate = in.readString();
        this.isSupported = in.readByte() != 0;
        this.isProductLevelPriceApplicable = in.readInt();
        this.isExclusive = in.readInt();
        this.warrantyCheckValid = in.readByte() != 0;
        // Passes ProductConfig's class loader so the nested object's class can be found when the
        // parcel is read. This read must stay last to match the write order.
        this.productConfig = in.readParcelable(ProductConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBrandID() {
        return brandID;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getIsExclusive() {
        return isExclusive;
    }

    public int getIsProductLevelPriceApplicable() {
        return isProductLevelPriceApplicable;
    }

    public int getProductCategoryID() {
        return productCategoryID;
    }

    public ProductConfig getProductConfig() {
        return productConfig;
    }

    public int getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductSubCategoryID() {
        return productSubCategoryID;
    }

    /**
     * Reflects only setActive calls made on this instance, since the field is neither parsed nor
     * parcelled.
     */
    public boolean isActive() {
        return isActive;
    }

    public boolean isSupported() {
        return isSupported;
    }

    public boolean isWarrantyCheckValid() {
        return warrantyCheckValid;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIsExclusive(int isExclusive) {
        this.isExclusive = isExclusive;
    }

    public void setIsProductLevelPriceApplicable(int isProductLevelPriceApplicable) {
        this.isProductLevelPriceApplicable = isProductLevelPriceApplicable;
    }

    public void setProductCategoryID(int productCategoryID) {
        this.productCategoryID = productCategoryID;
    }

    public void setProductConfig(ProductConfig config) {
        this.productConfig = config;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        this.productSubCategoryID = productSubCategoryID;
    }

    public void setSupported(boolean supported) {
        isSupported = supported;
    }

    public void setWarrantyCheckValid(boolean warrantyCheckValid) {
        this.warrantyCheckValid = warrantyCheckValid;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public Object getSocialMessage() {
        return socialMessage;
    }

    public void setSocialMessage(Object socialMessage) {
        this.socialMessage = socialMessage;
    }

    public List<Integer> getSupportedModes() {
        return supportedModes;
    }

    public void setSupportedModes(List<Integer> supportedModes) {
        this.supportedModes = supportedModes;
    }

    public List<Object> getTabs() {
        return tabs;
    }

    public void setTabs(List<Object> tabs) {
        this.tabs = tabs;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
