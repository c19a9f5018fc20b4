/*
 * Holds one brand as an ID and a name, filled from the BrandID and BrandName response keys and
 * passed between Android components as a Parcelable. The private Parcel constructor reads the
 * fields in the same order that writeToParcel writes them.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Brand implements Parcelable {

    @SerializedName("BrandID")
    private int BrandID;
    @SerializedName("BrandName")
    private String BrandName;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The private constructor must read back in this order, int first and then string, or the
        // values land in the wrong fields.
        dest.writeInt(this.BrandID);
        dest.writeString(this.BrandName);
    }

    private Brand(Parcel in) {
        this.BrandID = in.readInt();
        this.BrandName = in.readString();
    }

    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBrandID() {
        return BrandID;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandID(int brandID) {
        BrandID = brandID;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }
}
