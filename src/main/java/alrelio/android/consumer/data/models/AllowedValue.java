/*
 * Describes the rule a typed value must meet: a type, a filter name that selects a regex, a
 * required length or a set of accepted lengths, and the product ids it applies to. Gson fills it
 * from capitalised JSON keys. It also travels as a Parcelable, with writeToParcel and the Parcel
 * constructor using the same field order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Pattern;

import kotlin.collections.ArraysKt;

import alrelio.base.sdk.util.Optional;
import alrelio.base.sdk.util.WordUtils;

public class AllowedValue implements Parcelable {
    public static final Creator<AllowedValue> CREATOR = new Creator<AllowedValue>() {
        @Override
        public AllowedValue createFromParcel(Parcel in) {
            return new AllowedValue(in);
        }

        @Override
        public AllowedValue[] newArray(int size) {
            return new AllowedValue[size];
        }
    };

    @SerializedName("Type")
    private String type;

    @SerializedName("ExtraFilter")
    private String filter;

    @SerializedName("Length")
    private int length;

    @SerializedName("ProductList")
    private int[] productList;

    @SerializedName("AdditionalSupportedLength")
    private int[] supportedLengths;

    protected AllowedValue(Parcel in) {
        type = in.readString();
        filter = in.readString();
        length = in.readInt();
        productList = in.createIntArray();
        supportedLengths = in.createIntArray();
    }

    public String getFilter() {
        return filter;
    }

    public int getLength() {
        return length;
    }

    public int[] getProductList() {
        return productList;
    }

    public int[] getSupportedLengths() {
        return supportedLengths;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns false when productList is null. Otherwise it returns true only if productId is in
     * the list; for example, the list {3, 7} with id 7 gives true.
     */
    public boolean isWarrantyValidForProduct(int productId) {
        return ((productList != null) && ArraysKt.contains(productList, productId));
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setProductList(int[] productList) {
        this.productList = productList;
    }

    public void setSupportedLengths(int[] supportedLengths) {
        this.supportedLengths = supportedLengths;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isValidValue(final String value, boolean hasDigitCompulsory) {
        // An empty or null value fails at once. When supportedLengths has entries, the value's
        // length must be one of them and length is ignored; otherwise the length must equal length
        // exactly. For example, supportedLengths {10, 12} accepts a 10-character value.
        boolean isLengthCorrect = !TextUtils.isEmpty(value) &&
                (supportedLengths != null && supportedLengths.length > 0 ? ArraysKt.contains(supportedLengths, value.length()) : value.length() == length);
        // The key given to WordUtils.getRegexForType is "AlphabetsWithoutDigitCompulsory" when
        // hasDigitCompulsory is true, and filter otherwise. Pattern.matches requires the whole
        // value to match the regex, and the && skips the match when the length check has already
        // failed.
        boolean isValidValue = isLengthCorrect && Pattern.matches(Optional.orElse(WordUtils.getRegexForType(Optional.orElse((hasDigitCompulsory ? "AlphabetsWithoutDigitCompulsory" : filter), "").get()), "")
                .get(), value);
        return isValidValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(filter);
        dest.writeInt(length);
        dest.writeIntArray(productList);
        dest.writeIntArray(supportedLengths);
    }
}
