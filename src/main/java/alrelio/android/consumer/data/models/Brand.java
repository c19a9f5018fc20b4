/*
 * Carries a brand's id, name, image URL, email list, active flag and subcategory id through
 * Parcels. It also builds a PNG address for the brand from values in the app configuration.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.config.AppConfigHelper;

import alrelio.base.sdk.util.Optional;

public class Brand implements Parcelable {


    private int productSubCategoryId;
    private int BrandID;
    private String BrandName;
    private String ImageUrl;
    private ArrayList<String> Email;
    private boolean IsActive;

    /**
     * Joins the S3 base URL, the brand bucket, a slash, the id, a dash, the lower-cased name and
     * ".png". The name passes through Optional.orElse with an empty fallback. For id 12 and name
     * "Blue Sky" the tail is "/12-blue sky.png", and the space is kept because nothing here
     * encodes it.
     */
    public String getBrandUrl(){
        return AppConfigHelper.getS3BaseUrl() + AppConfigHelper.getBrandBucket() + "/" + getBrandID() + "-" + Optional.orElse(getBrandName(), "").get().toLowerCase() + ".png";
    }

    public Brand() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productSubCategoryId);
        dest.writeInt(this.BrandID);
        dest.writeString(this.BrandName);
        dest.writeString(this.ImageUrl);
        // Pairs with createStringArrayList in the Parcel constructor, and a null email list reads
        // back as null.
        dest.writeStringList(this.Email);
        // The flag is stored as byte 1 or 0, and the Parcel constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.IsActive ? (byte) 1 : (byte) 0);
    }

    /**
     * Sets only the id, name and image URL, so the subcategory id stays 0, Email stays null and
     * IsActive stays false.
     */
    public Brand(int brandId, String brandName, String imageUrl) {
        this.BrandID = brandId;
        this.BrandName = brandName;
        this.ImageUrl = imageUrl;
    }

    protected Brand(Parcel in) {
        this.productSubCategoryId = in.readInt();
        this.BrandID = in.readInt();
        this.BrandName = in.readString();
        this.ImageUrl = in.readString();
        this.Email = in.createStringArrayList();
        this.IsActive = in.readByte() != 0;
    }

    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    public boolean IsActive() {
        return IsActive;
    }

    public int getBrandID() {
        return BrandID;
    }

    public String getBrandName() {
        return BrandName;
    }

    public ArrayList<String> getEmail() {
        return Email;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getProductSubCategoryId() {
        return productSubCategoryId;
    }

    public void setBrandID(int brandID) {
        BrandID = brandID;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public void setEmail(ArrayList<String> email) {
        Email = email;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setIsActive(boolean active) {
        IsActive = active;
    }

    public void setProductSubCategoryId(int productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }
}
