/*
 * Describes one product sub-category: numeric id, display name, image path and URL, and a list of
 * supported mode strings. Gson maps each field from the capitalised key in its annotation.
 * Instances travel as a Parcel, with writeToParcel and the private constructor using one shared
 * field order.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ProductSubCategory implements Parcelable {

    public static final Parcelable.Creator<ProductSubCategory> CREATOR = new Parcelable.Creator<ProductSubCategory>() {

        @Override
        public ProductSubCategory createFromParcel(Parcel source) {
            return new ProductSubCategory(source);
        }

        @Override
        public ProductSubCategory[] newArray(int size) {
            return new ProductSubCategory[size];
        }
    };
    @SerializedName("ProductSubCategoryID")
    private int productSubCategoryID;

    @SerializedName("ProductSubCategory")
    private String productSubCategory;

    @SerializedName("ImagePath")
    private String imagePath;

    @SerializedName("ImageUrl")
    private String imageUrl;

    @SerializedName("SupportedModes")
    private ArrayList<String> supportedModes;

    /**
     * Sets only the id and name. Image path, image URL and supportedModes stay null until set.
     */
    public ProductSubCategory(int productSubCategoryID, String productSubCategory) {
        this.productSubCategoryID = productSubCategoryID;
        this.productSubCategory = productSubCategory;
    }

    /**
     * Order must match writeToParcel: an int, three strings, then a string list. A list written as
     * null is read back as null, not as an empty list.
     */
    private ProductSubCategory(Parcel source) {
        productSubCategoryID = source.readInt();
        productSubCategory = source.readString();
        imagePath = source.readString();
        imageUrl = source.readString();
        supportedModes = source.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productSubCategoryID);
        dest.writeString(productSubCategory);
        dest.writeString(imagePath);
        dest.writeString(imageUrl);
        dest.writeStringList(supportedModes);
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<String> getSupportedModes() {
        return supportedModes;
    }

    public void setSupportedModes(ArrayList<String> supportedModes) {
        this.supportedModes = supportedModes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getProductSubCategoryID() {
        return productSubCategoryID;
    }

    public void setProductSubCategoryID(int ProductSubCategoryID) {
        this.productSubCategoryID = ProductSubCategoryID;
    }

    public String getProductSubCategory() {
        return productSubCategory;
    }

    public void setProductSubCategory(String ProductSubCategory) {
        this.productSubCategory = ProductSubCategory;
    }
}
