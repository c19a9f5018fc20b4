/*
 * Describes one product sub-category, filled by Gson from the @SerializedName keys and passed
 * between Android components as a Parcelable. Instances come from Gson, from the public
 * id-and-name constructor, or from CREATOR rebuilding one from a Parcel that writeToParcel filled.
 * A Parcel carries no field names, so those two methods must move the same fields in the same
 * order. The reference ID is derived only in the public constructor; every other path carries it
 * as given.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.config.BottomSheetUtils;

import alrelio.base.sdk.util.Optional;

public class ProductSubCategory implements Parcelable {

    /**
     * The Android framework uses this to rebuild instances: createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates a null-filled array of the
     * requested size.
     */
    public static final Creator<ProductSubCategory> CREATOR = new Creator<ProductSubCategory>() {
        @Override
        public ProductSubCategory createFromParcel(Parcel in) {
            return new ProductSubCategory(in);
        }

        @Override
        public ProductSubCategory[] newArray(int size) {
            return new ProductSubCategory[size];
        }
    };
    @SerializedName("ProductSubCategory")
    private String productSubCategory;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("ImagePath")
    private String imagePath;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("ProductCategoryID")
    private int productCategoryId;
    @SerializedName("ProductSubCategoryID")
    private int productSubCategoryId;
    private int ConsumerProductID;
    @SerializedName("CreatedDate")
    private String createdDate;
    /**
     * Starts as an empty list, so the getter returns a list rather than null until a setter or the
     * Parcel constructor replaces it; supportedModes works the same way.
     */
    @SerializedName("ServiceCategory")
    private ArrayList<String> serviceCategory = new ArrayList<>();
    @SerializedName("SupportedModes")
    private ArrayList<String> supportedModes = new ArrayList<>();
    @SerializedName("Brand")
    private ArrayList<Brand> brand;
    @SerializedName("ProductSubCategoryReferenceID")
    private String productSubCategoryReferenceID;

    /**
     * Builds a minimal instance from an id and a name. Brand is left null, the two string lists
     * stay empty, and every other field keeps 0 or null.
     */
    public ProductSubCategory(int productSubCategoryId, String productSubCategory) {
        this.productSubCategoryId = productSubCategoryId;
        this.productSubCategory = productSubCategory;
        // The reference ID is the upper-cased name, so "mobile" gives "MOBILE". Optional sees the
        // value before toUpperCase runs, so a null name falls back to "".
        this.productSubCategoryReferenceID = Optional.orElse(productSubCategory, "").get().toUpperCase();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: ConsumerProductID, sub-category id, category id,
        // the five strings, the two string lists, the brand list, and last the reference ID. A new
        // field must go at the same position here and in the Parcel constructor.
        dest.writeInt(this.ConsumerProductID);
        dest.writeInt(this.productSubCategoryId);
        dest.writeInt(this.productCategoryId);
        dest.writeString(this.productSubCategory);
        dest.writeString(this.displayName);
        dest.writeString(this.imagePath);
        dest.writeString(this.imageUrl);
        dest.writeString(this.createdDate);
        dest.writeStringList(this.serviceCategory);
        dest.writeStringList(this.supportedModes);
        dest.writeTypedList(this.brand);
        dest.writeString(this.productSubCategoryReferenceID);
    }

    protected ProductSubCategory(Parcel in) {
        this.ConsumerProductID = in.readInt();
        this.productSubCategoryId = in.readInt();
        this.productCategoryId = in.readInt();
        this.productSubCategory = in.readString();
        this.displayName = in.readString();
        this.imagePath = in.readString();
        this.imageUrl = in.readString();
        this.createdDate = in.readString();
        // createStringArrayList returns a new list, or null where a null list was written, so the
        // empty default from the field initializer is replaced either way.
        this.serviceCategory = in.createStringArrayList();
        this.supportedModes = in.createStringArrayList();
        this.brand = in.createTypedArrayList(Brand.CREATOR);
        // The reference ID is read back as stored rather than recomputed from the name, so a value
        // set through setProductSubCategoryReferenceID survives the round trip.
        this.productSubCategoryReferenceID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<Brand> getBrand() {
        return brand;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductSubCategory() {
        return productSubCategory;
    }

    public int getProductSubCategoryId() {
        return productSubCategoryId;
    }

    public String getProductSubCategoryReferenceID() {
        return productSubCategoryReferenceID;
    }

    public ArrayList<String> getServiceCategory() {
        return serviceCategory;
    }

    /**
     * Builds the URL from productSubCategoryId through BottomSheetUtils; it does not read imageUrl
     * or imagePath.
     */
    public String getSubCategoryImageUrl() {
        return BottomSheetUtils.getSubcategoryImageUrl(productSubCategoryId);
    }

    public ArrayList<String> getSupportedModes() {
        return supportedModes;
    }

    public void setBrand(ArrayList<Brand> brand) {
        this.brand = brand;
    }

    public void setConsumerProductID(int ConsumerProductID) {
        this.ConsumerProductID = ConsumerProductID;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    /**
     * Only the name changes; productSubCategoryReferenceID keeps the value derived in the
     * constructor or set separately.
     */
    public void setProductSubCategory(String productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    public void setProductSubCategoryId(int productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }

    public void setProductSubCategoryReferenceID(String productSubCategoryReferenceID) {
        this.productSubCategoryReferenceID = productSubCategoryReferenceID;
    }

    public void setServiceCategory(ArrayList<String> serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public void setSupportedModes(ArrayList<String> supportedModes) {
        this.supportedModes = supportedModes;
    }
}
