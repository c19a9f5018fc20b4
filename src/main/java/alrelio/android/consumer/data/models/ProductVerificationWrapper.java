/*
 * Carries a product verification result: a brand id, warranty check details, a list of products
 * and a flag that turns off adding a device by IMEI. Gson fills it from JSON, and it moves between
 * Android components as a Parcelable. The Parcel constructor must read brandID, warranty details,
 * product list and flag in the order writeToParcel writes them.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import alrelio.android.consumer.ownership.models.Product;

public class ProductVerificationWrapper implements Parcelable {

    public static final Creator<ProductVerificationWrapper> CREATOR = new Creator<ProductVerificationWrapper>() {
        @Override
        public ProductVerificationWrapper createFromParcel(Parcel in) {
            return new ProductVerificationWrapper(in);
        }

        @Override
        public ProductVerificationWrapper[] newArray(int size) {
            return new ProductVerificationWrapper[size];
        }
    };
    @SerializedName("BrandID")
    private int brandID;
    @SerializedName("WarrantyCheckDetails")
    private WarrantyCheckDetails warrantyCheckDetails;
    @SerializedName("ProductList")
    private List<Product> productList;
    private boolean DisableAddDeviceByIMEI;

    protected ProductVerificationWrapper(Parcel in) {
        brandID = in.readInt();
        // writeParcelable stores the concrete class name ahead of the fields, so readParcelable
        // needs a class loader that can find WarrantyCheckDetails. A null written there reads back
        // as null.
        warrantyCheckDetails = in.readParcelable(WarrantyCheckDetails.class.getClassLoader());
        productList = in.createTypedArrayList(Product.CREATOR);
        // The flag travels as a byte: writeToParcel sends 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        DisableAddDeviceByIMEI = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(brandID);
        dest.writeParcelable(warrantyCheckDetails, flags);
        dest.writeTypedList(productList);
        dest.writeByte((byte) (DisableAddDeviceByIMEI ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBrandID() {
        return brandID;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public WarrantyCheckDetails getWarrantyCheckDetails() {
        return warrantyCheckDetails;
    }

    public boolean isDisableAddDeviceByIMEI() {
        return DisableAddDeviceByIMEI;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setDisableAddDeviceByIMEI(boolean disableAddDeviceByIMEI) {
        DisableAddDeviceByIMEI = disableAddDeviceByIMEI;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public void setWarrantyCheckDetails(WarrantyCheckDetails warrantyCheckDetails) {
        this.warrantyCheckDetails = warrantyCheckDetails;
    }
}
