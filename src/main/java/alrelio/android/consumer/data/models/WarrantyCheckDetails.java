/*
 * Holds a brand's warranty-identifier rules: a set of AllowedValue entries plus the product IDs
 * they cover, filled by Gson from JSON and passed between components as a Parcelable.
 * getWarrantyCheckDetailsForProduct narrows a brand-wide object to a new one that keeps only the
 * values valid for one product. isValidAllowedValue, getMaxLengthAllowed and
 * getValidUniqueIdString then serve input checking and labels for that product. The RxJava
 * Flowable chains end in blocking calls, so they run on the caller's thread.
 */
package alrelio.android.consumer.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.alrelio.kaspersky.welratia.R;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Flowable;

import app.config.AppHelper;
import app.config.ArrayUtils;

import com.google.gson.annotations.SerializedName;

public class WarrantyCheckDetails implements Parcelable {

    public static final Creator<WarrantyCheckDetails> CREATOR = new Creator<WarrantyCheckDetails>() {
        @Override
        public WarrantyCheckDetails createFromParcel(Parcel source) {
            return new WarrantyCheckDetails(source);
        }

        @Override
        public WarrantyCheckDetails[] newArray(int size) {
            return new WarrantyCheckDetails[size];
        }
    };
    @SerializedName("AllowedValues")
    private List<AllowedValue> allowedValues;
    @SerializedName("BrandID")
    private int brandID;
    @SerializedName("ProductList")
    private int[] productList;
    @SerializedName("ValidForEntireBrand")
    private boolean validForEntireBrand;

    public WarrantyCheckDetails(int brandID, boolean validForEntireBrand, List<AllowedValue> allowedValues, int[] productList) {
        this.allowedValues = allowedValues;
        this.brandID = brandID;
        this.productList = productList;
        this.validForEntireBrand = validForEntireBrand;
    }

    /**
     * Joins the allowed value types with the localized word for "or" in lower case, and swaps a
     * "SerialNumber" type (any case) for the localized serial label; for example ["SerialNumber",
     * "IMEI"] becomes the serial label, then " or ", then "IMEI". A null or empty list falls back
     * to AppHelper.getUniqueIdLabel, and a list holding only nulls returns an empty string.
     */
    public static String getValidUniqueIdString(List<AllowedValue> allowedValues, int productId, Context context) {
        if (allowedValues == null || allowedValues.isEmpty()) {
            return AppHelper.getUniqueIdLabel(productId, context);
        }
        StringBuilder builder = new StringBuilder();
        for (AllowedValue allowedValue : allowedValues) {
            if (allowedValue == null) {
                continue;
            }
            // The separator goes in front of every entry except the first non-null one, so skipped
            // nulls never leave a leading or doubled separator.
            if (builder.length() != 0) {
                builder.append(String.format(" %s ", context.getString(R.string.or).toLowerCase()));
            }
            String type = "SerialNumber".equalsIgnoreCase(allowedValue.getType()) ? context.getString(R.string.unique_id_serial) : allowedValue.getType();
            builder.append(type);
        }
        return builder.toString();
    }

    /**
     * Returns the largest length among the allowed values, counting null entries as 0, and uses
     * defaultLength when that largest length is 0. For example, lengths [0, 15, 10] give 15, while
     * [0, 0] gives defaultLength.
     */
    public int getMaxLengthAllowed(int defaultLength) {
        if (allowedValues == null || allowedValues.isEmpty()) {
            return defaultLength;
        }
        AllowedValue maxLengthValue = Collections.max(allowedValues, (allowedValue1, allowedValue2) -> {
            int a = allowedValue1 == null ? 0 : allowedValue1.getLength(),
                    b = allowedValue2 == null ? 0 : allowedValue2.getLength();
            return a - b;
        });
        int maxLength = maxLengthValue.getLength();
        return maxLength == 0 ? defaultLength : maxLength;
    }

    /**
     * Returns null when there is no product list, when the product is not in it, or when there are
     * no allowed values. Otherwise it returns a new object that keeps brandID, validForEntireBrand
     * and productList but holds only the allowed values that accept this product; if none do, it
     * returns null.
     */
    public WarrantyCheckDetails getWarrantyCheckDetailsForProduct(int productId) {
        if (productList == null || !ArrayUtils.contains(productList, productId) || allowedValues == null) {
            return null;
        }

        // toList().blockingGet() collects the matches into a new list on the calling thread, so
        // the original allowedValues list is left unchanged.
        List<AllowedValue> validAllowedValues = Flowable.fromIterable(allowedValues)
                .filter(allowedValue -> allowedValue.isWarrantyValidForProduct(productId))
                .toList().blockingGet();
        if (!validAllowedValues.isEmpty()) {
            return new WarrantyCheckDetails(brandID, validForEntireBrand, validAllowedValues, productList);
        }
        return null;
    }

    /**
     * True when at least one allowed value accepts the string; the second argument passes whether
     * brandID equals 4, and AllowedValue decides what that means. A null list returns false, and
     * an empty list also returns false because any over no items is false.
     */
    public boolean isValidAllowedValue(String warrantyValue) {
        if (allowedValues == null) {
            return false;
        }
        return Flowable.fromIterable(allowedValues)
                .any(allowedValue -> allowedValue.isValidValue(warrantyValue, brandID == 4))
                .blockingGet();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (brandID, the boolean as one byte, the typed list, then the int array)
        // must match the parcel constructor.
        dest.writeInt(this.brandID);
        dest.writeByte(this.validForEntireBrand ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.allowedValues);
        dest.writeIntArray(this.productList);
    }

    protected WarrantyCheckDetails(Parcel in) {
        this.brandID = in.readInt();
        // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
        this.validForEntireBrand = in.readByte() != 0;
        this.allowedValues = in.createTypedArrayList(AllowedValue.CREATOR);
        this.productList = in.createIntArray();
    }

    public List<AllowedValue> getAllowedValues() {
        return allowedValues;
    }

    public void setAllowedValues(List<AllowedValue> allowedValues) {
        this.allowedValues = allowedValues;
    }

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public int[] getProductList() {
        return productList;
    }

    public void setProductList(int[] productList) {
        this.productList = productList;
    }

    public boolean isValidForEntireBrand() {
        return validForEntireBrand;
    }

    public void setValidForEntireBrand(boolean validForEntireBrand) {
        this.validForEntireBrand = validForEntireBrand;
    }
}
