/*
 * Describes one service option: its type ID, display texts, image URLs and several flags. The
 * class is shaped for Gson, with one SerializedName key override, and it moves between Android
 * components as a Parcelable. The Parcel constructor reads the twelve fields back in exactly the
 * order writeToParcel writes them. The getters and setters each touch a single field, with no
 * checks and no derived values.
 */
package alrelio.android.consumer.service.models.serviceMode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceMode implements Parcelable {
    private int ServiceTypeID;
    private String Type;

    private String ImageUrl;

    private String BrandImageUrl;
    private String Description;
    private String Category;
    private String remark;

    private boolean hideMode;
    /**
     * No code here ties UnavailabilityRemark to IsAvailable; each is stored and parceled on its
     * own.
     */
    private boolean IsAvailable;
    private String UnavailabilityRemark;
    private boolean IsDeliveryAddressChangeable;

    /**
     * Gson fills this field from the JSON key RequiresProofOfDamage, so renaming the field leaves
     * the wire name unchanged, while renaming or dropping the annotation would break it.
     */
    @SerializedName("RequiresProofOfDamage")
    private boolean showProofOfDamage;

    public ServiceMode(){}

    /**
     * Mirrors writeToParcel value by value: one int, six strings, two flag bytes, a string, then
     * two more flag bytes. Each boolean comes back true for any nonzero byte, so 1 yields true and
     * 0 yields false.
     */
    protected ServiceMode(Parcel in) {
        ServiceTypeID = in.readInt();
        Type = in.readString();
        ImageUrl = in.readString();
        BrandImageUrl = in.readString();
        Description = in.readString();
        Category = in.readString();
        remark = in.readString();
        hideMode = in.readByte() != 0;
        IsAvailable = in.readByte() != 0;
        UnavailabilityRemark = in.readString();
        IsDeliveryAddressChangeable = in.readByte() != 0;
        showProofOfDamage = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<ServiceMode> CREATOR = new Creator<ServiceMode>() {
        @Override
        public ServiceMode createFromParcel(Parcel in) {
            return new ServiceMode(in);
        }

        @Override
        public ServiceMode[] newArray(int size) {
            return new ServiceMode[size];
        }
    };

    public String getBrandImageUrl() {
        return BrandImageUrl;
    }

    public String getCategory() {
        return Category;
    }

    public String getDescription() {
        return Description;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getRemark() {
        return remark;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public String getType() {
        return Type;
    }

    public boolean isAvailable() {
        return IsAvailable;
    }

    public boolean isDeliveryAddressChangeable() {
        return IsDeliveryAddressChangeable;
    }

    public String getUnavailabilityRemark() {
        return UnavailabilityRemark;
    }

    public boolean isHideMode() {
        return hideMode;
    }

    public boolean isShowProofOfDamage() {
        return showProofOfDamage;
    }

    public void setAvailable(boolean available) {
        IsAvailable = available;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        BrandImageUrl = brandImageUrl;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setDeliveryAddressChangeable(boolean deliveryAddressChangeable) {
        IsDeliveryAddressChangeable = deliveryAddressChangeable;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public void setShowProofOfDamage(boolean showProofOfDamage) {
        this.showProofOfDamage = showProofOfDamage;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setUnavailabilityRemark(String unavailabilityRemark) {
        UnavailabilityRemark = unavailabilityRemark;
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each flag goes out as a byte of 1 or 0. Strings may be null, which writeString records and
     * readString returns as null. Any field added must be written and read at the same position in
     * both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ServiceTypeID);
        dest.writeString(Type);
        dest.writeString(ImageUrl);
        dest.writeString(BrandImageUrl);
        dest.writeString(Description);
        dest.writeString(Category);
        dest.writeString(remark);
        dest.writeByte((byte) (hideMode ? 1 : 0));
        dest.writeByte((byte) (IsAvailable ? 1 : 0));
        dest.writeString(UnavailabilityRemark);
        dest.writeByte((byte) (IsDeliveryAddressChangeable ? 1 : 0));
        dest.writeByte((byte) (showProofOfDamage ? 1 : 0));
    }
}
