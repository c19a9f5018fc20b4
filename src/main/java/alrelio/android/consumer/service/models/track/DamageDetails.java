/*
 * Describes damage reported against a consumer service request and carries it between Android
 * components as a Parcelable. Every field goes through the parcel: writeToParcel writes them in
 * declaration order, and the private Parcel constructor, which CREATOR invokes, reads them back in
 * that same order. The no-argument constructor plus the setters build instances directly.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

public class DamageDetails implements Parcelable {


    /**
     * Declared ahead of the fields, but being static it exists before any parcel is read;
     * createFromParcel hands the Parcel to the private constructor and newArray only allocates
     * null slots.
     */
    public static final Creator<DamageDetails> CREATOR = new Creator<DamageDetails>() {
        @Override
        public DamageDetails createFromParcel(Parcel in) {
            return new DamageDetails(in);
        }

        @Override
        public DamageDetails[] newArray(int size) {
            return new DamageDetails[size];
        }
    };
    /**
     * A String here, while consumerServiceRequestID below is an int; each travels with its own
     * Parcel call, so changing either type means changing its write and its read together.
     */
    private String consumerServiceRequestDetailId;
    private String lossDateTime;
    private int damageId;
    private String damageType;
    private String descriptionOfLoss;
    private boolean deviceSwitchOn;
    private String placeOfDamage;
    private int consumerServiceRequestID;
    private boolean active;
    private boolean archived;
    private String createdAt;
    private String updatedAt;

    public DamageDetails() {
    }

    /**
     * Reads strictly in write order; for example, a parcel written with deviceSwitchOn true holds
     * byte 1 at the sixth position, and readByte() != 0 turns it back into true.
     */
    private DamageDetails(Parcel in) {
        consumerServiceRequestDetailId = in.readString();
        lossDateTime = in.readString();
        damageId = in.readInt();
        damageType = in.readString();
        descriptionOfLoss = in.readString();
        // Any nonzero byte counts as true, not only 1.
        deviceSwitchOn = in.readByte() != 0;
        placeOfDamage = in.readString();
        consumerServiceRequestID = in.readInt();
        active = in.readByte() != 0;
        archived = in.readByte() != 0;
        createdAt = in.readString();
        updatedAt = in.readString();

    }

    /**
     * Zero means no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(consumerServiceRequestDetailId);
        parcel.writeString(lossDateTime);
        parcel.writeInt(damageId);
        parcel.writeString(damageType);
        parcel.writeString(descriptionOfLoss);
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (deviceSwitchOn ? 1 : 0));
        parcel.writeString(placeOfDamage);
        parcel.writeInt(consumerServiceRequestID);
        parcel.writeByte((byte) (active ? 1 : 0));
        parcel.writeByte((byte) (archived ? 1 : 0));
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
    }

    public String getConsumerServiceRequestDetailId() {
        return consumerServiceRequestDetailId;
    }

    public int getConsumerServiceRequestID() {
        return consumerServiceRequestID;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDamageId() {
        return damageId;
    }

    public String getDamageType() {
        return damageType;
    }

    public String getDescriptionOfLoss() {
        return descriptionOfLoss;
    }

    public String getLossDateTime() {
        return lossDateTime;
    }

    public String getPlaceOfDamage() {
        return placeOfDamage;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean isDeviceSwitchOn() {
        return deviceSwitchOn;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setConsumerServiceRequestDetailId(String consumerServiceRequestDetailId) {
        this.consumerServiceRequestDetailId = consumerServiceRequestDetailId;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        this.consumerServiceRequestID = consumerServiceRequestID;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDamageId(int damageId) {
        this.damageId = damageId;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public void setDescriptionOfLoss(String descriptionOfLoss) {
        this.descriptionOfLoss = descriptionOfLoss;
    }

    public void setDeviceSwitchOn(boolean deviceSwitchOn) {
        this.deviceSwitchOn = deviceSwitchOn;
    }

    public void setLossDateTime(String lossDateTime) {
        this.lossDateTime = lossDateTime;
    }

    public void setPlaceOfDamage(String placeOfDamage) {
        this.placeOfDamage = placeOfDamage;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
