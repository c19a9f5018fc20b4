package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MaximumCourierAmountResponse implements Parcelable {

    /**
     * Public static CREATOR is the name the platform uses to rebuild instances from a Parcel.
     */
    public static final Creator<MaximumCourierAmountResponse> CREATOR = new Creator<MaximumCourierAmountResponse>() {
        @Override
        public MaximumCourierAmountResponse createFromParcel(Parcel in) {
            return new MaximumCourierAmountResponse(in);
        }

        @Override
        public MaximumCourierAmountResponse[] newArray(int size) {
            return new MaximumCourierAmountResponse[size];
        }
    };
    @SerializedName("SelfCourierAllowedAmountID")
    public int selfCourierAllowedAmountID;
    @SerializedName("BrandID")
    public int brandID;
    /**
     * The only long field. It is written with writeLong and read with readLong, and using an int
     * call on either side would shift every later value by four bytes.
     */
    @SerializedName("ProductID")
    public long productID;
    /**
     * Stored as a whole int with no scale applied here, and it shares no calculation with taxSlab
     * or isTaxable within this class.
     */
    @SerializedName("Charge")
    public int charge;
    @SerializedName("IsTaxable")
    public boolean isTaxable;
    @SerializedName("Active")
    public boolean active;
    @SerializedName("Archived")
    public boolean archived;
    @SerializedName("TaxSlab")
    public int taxSlab;
    @SerializedName("CountryID")
    public int countryID;
    @SerializedName("CurrencyID")
    public int currencyID;
    @SerializedName("CurrencySymbol")
    public String currencySymbol;
    @SerializedName("CurrencyCode")
    public String currencyCode;
    @SerializedName("CreatedDate")
    public String createdDate;
    @SerializedName("UpdatedDate")
    public String updatedDate;


    /**
     * The no-argument constructor leaves numbers at 0, flags false and strings null.
     */
    public MaximumCourierAmountResponse() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.selfCourierAllowedAmountID);
        dest.writeInt(this.brandID);
        dest.writeLong(this.productID);
        dest.writeInt(this.charge);
        // Each of the three flags is a single byte, 1 for true and 0 for false, read back with !=
        // 0.
        dest.writeByte((byte) (this.isTaxable ? 1 : 0));
        dest.writeByte((byte) (this.active ? 1 : 0));
        dest.writeByte((byte) (this.archived ? 1 : 0));
        // taxSlab, countryID and currencyID are three adjacent ints, so reordering them on one
        // side only would exchange their values without any error.
        dest.writeInt(this.taxSlab);
        dest.writeInt(this.countryID);
        dest.writeInt(this.currencyID);
        dest.writeString(this.currencySymbol);
        dest.writeString(this.currencyCode);
        dest.writeString(this.createdDate);
        dest.writeString(this.updatedDate);

    }

    /**
     * Protected, so subclasses and classes in the same package can use it; it reads fields in the
     * exact write order.
     */
    protected MaximumCourierAmountResponse(Parcel in) {
        this.selfCourierAllowedAmountID = in.readInt();
        this.brandID = in.readInt();
        this.productID = in.readLong();
        this.charge = in.readInt();
        this.isTaxable = in.readByte() != 0;
        this.active = in.readByte() != 0;
        this.archived = in.readByte() != 0;
        this.taxSlab = in.readInt();
        this.countryID = in.readInt();
        this.currencyID = in.readInt();
        this.currencySymbol = in.readString();
        this.currencyCode = in.readString();
        this.createdDate = in.readString();
        this.updatedDate = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    public int getBrandID() {
        return brandID;
    }

    public int getCharge() {
        return charge;
    }

    public int getCountryID() {
        return countryID;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public long getProductID() {
        return productID;
    }

    public int getSelfCourierAllowedAmountID() {
        return selfCourierAllowedAmountID;
    }

    public int getTaxSlab() {
        return taxSlab;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isArchived() {
        return archived;
    }

    /**
     * The getter name matches the field isTaxable, while the setter is named setTaxable.
     */
    public boolean isTaxable() {
        return isTaxable;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyID(int currencyID) {
        this.currencyID = currencyID;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public void setSelfCourierAllowedAmountID(int selfCourierAllowedAmountID) {
        this.selfCourierAllowedAmountID = selfCourierAllowedAmountID;
    }

    public void setTaxSlab(int taxSlab) {
        this.taxSlab = taxSlab;
    }

    /**
     * Assigns the isTaxable field; the unqualified name works because the parameter is called
     * taxable.
     */
    public void setTaxable(boolean taxable) {
        isTaxable = taxable;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
