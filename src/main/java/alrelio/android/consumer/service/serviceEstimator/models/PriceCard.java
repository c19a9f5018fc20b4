/*
 * Holds one price-chart entry that Gson fills from the JSON keys named in each @SerializedName,
 * and that Android can pass between components as a Parcelable. The parcel constructor and
 * writeToParcel move the thirteen fields in one fixed order, so the two must change together. A
 * field added to one side but not the other shifts every later read. Getters and setters give
 * plain access to the fields. CREATOR is the entry point Android uses to rebuild an instance from
 * a Parcel.
 */
package alrelio.android.consumer.service.serviceEstimator.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PriceCard implements Parcelable {

    @SerializedName("ProductPriceChartID")
    private int productPriceChartID;

    @SerializedName("ProductSubCategoryID")
    private int productSubCategoryID;

    @SerializedName("BrandID")
    private int brandID;

    @SerializedName("Level1")
    private double level1;

    @SerializedName("Level2")
    private double level2;

    @SerializedName("Level3")
    private double level3;

    @SerializedName("PremiumCharge")
    private double premiumCharge;

    @SerializedName("PickupDrop")
    private int pickupDrop;

    @SerializedName("IsNewlyAdded")
    private boolean isNewlyAdded;

    /**
     * Kept as the raw string from JSON; no date parsing happens in this class.
     */
    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("CountryID")
    private int countryID;

    @SerializedName("CurrencyID")
    private int CurrencyID;

    @SerializedName("CurrencyCode")
    private String CurrencyCode;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three ints, four doubles,
     * one int, a byte, a string, two ints and a string. Parcel reads are positional, so reading
     * level2 before level1 would silently swap those two prices.
     */
    protected PriceCard(Parcel in) {
        productPriceChartID = in.readInt();
        productSubCategoryID = in.readInt();
        brandID = in.readInt();
        level1 = in.readDouble();
        level2 = in.readDouble();
        level3 = in.readDouble();
        premiumCharge = in.readDouble();
        pickupDrop = in.readInt();
        // The boolean arrives as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        isNewlyAdded = in.readByte() != 0;
        // readString returns null when null was written, so createdDate, and likewise
        // CurrencyCode, can come back null.
        createdDate = in.readString();
        countryID = in.readInt();
        CurrencyID = in.readInt();
        CurrencyCode = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a PriceCard, and newArray when it needs a typed
     * array, for example when unparcelling a list of cards.
     */
    public static final Creator<PriceCard> CREATOR = new Creator<PriceCard>() {
        @Override
        public PriceCard createFromParcel(Parcel in) {
            return new PriceCard(in);
        }

        @Override
        public PriceCard[] newArray(int size) {
            return new PriceCard[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getBrandID() {
        return brandID;
    }

    public int getCountryID() {
        return countryID;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public double getLevel1() {
        return level1;
    }

    public double getLevel2() {
        return level2;
    }

    public double getLevel3() {
        return level3;
    }

    public int getPickupDrop() {
        return pickupDrop;
    }

    public double getPremiumCharge() {
        return premiumCharge;
    }

    public int getProductPriceChartID() {
        return productPriceChartID;
    }

    public int getProductSubCategoryID() {
        return productSubCategoryID;
    }

    public boolean isIsNewlyAdded() {
        return isNewlyAdded;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setCurrencyID(int currencyID) {
        CurrencyID = currencyID;
    }

    public void setIsNewlyAdded(boolean isNewlyAdded) {
        this.isNewlyAdded = isNewlyAdded;
    }

    public void setLevel1(double level1) {
        this.level1 = level1;
    }

    public void setLevel2(double level2) {
        this.level2 = level2;
    }

    public void setLevel3(double level3) {
        this.level3 = level3;
    }

    public void setPickupDrop(int pickupDrop) {
        this.pickupDrop = pickupDrop;
    }

    public void setPremiumCharge(int premiumCharge) {
        this.premiumCharge = premiumCharge;
    }

    public void setProductPriceChartID(int productPriceChartID) {
        this.productPriceChartID = productPriceChartID;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        this.productSubCategoryID = productSubCategoryID;
    }

    /**
     * Must mirror the parcel constructor field for field. The flags are not consulted, since every
     * field is a primitive or a String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productPriceChartID);
        dest.writeInt(productSubCategoryID);
        dest.writeInt(brandID);
        dest.writeDouble(level1);
        dest.writeDouble(level2);
        dest.writeDouble(level3);
        dest.writeDouble(premiumCharge);
        dest.writeInt(pickupDrop);
        // A boolean is stored as one byte, true as 1 and false as 0, and decoded by the != 0 check
        // on read.
        dest.writeByte((byte) (isNewlyAdded ? 1 : 0));
        dest.writeString(createdDate);
        dest.writeInt(countryID);
        dest.writeInt(CurrencyID);
        dest.writeString(CurrencyCode);
    }
}
