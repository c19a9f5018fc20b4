/*
 * Holds three integer identifiers for a drop-off partner and carries them across Android Parcels.
 * The no-arg constructor leaves all three at 0 and the setters fill them one by one. The Parcel
 * constructor restores exactly what writeToParcel wrote.
 */
package alrelio.android.consumer.service.models.serviceMode;

import android.os.Parcel;
import android.os.Parcelable;

public class DropOffServicePartner implements Parcelable {
    private int PartnerID;
    private int DeliveryMode;
    private int PartnerServiceLocationID;

    public DropOffServicePartner(){}

    public static final Creator<DropOffServicePartner> CREATOR = new Creator<DropOffServicePartner>() {
        @Override
        public DropOffServicePartner createFromParcel(Parcel in) {
            return new DropOffServicePartner(in);
        }

        @Override
        public DropOffServicePartner[] newArray(int size) {
            return new DropOffServicePartner[size];
        }
    };

    public int getDeliveryMode() {
        return DeliveryMode;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public int getPartnerServiceLocationID() {
        return PartnerServiceLocationID;
    }

    public void setDeliveryMode(int deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public void setPartnerID(int partnerID) {
        PartnerID = partnerID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        PartnerServiceLocationID = partnerServiceLocationID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes PartnerID, then PartnerServiceLocationID, then DeliveryMode. This differs from the
     * getter order, and it must stay identical to the reads in the Parcel constructor, because a
     * Parcel holds bare ints with no names.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(PartnerID);
        parcel.writeInt(PartnerServiceLocationID);
        parcel.writeInt(DeliveryMode);
    }

    /**
     * Reading the three ints in another order would swap values silently, for example a location
     * ID of 7 ending up in PartnerID.
     */
    protected DropOffServicePartner(Parcel in) {
        PartnerID=in.readInt();
        PartnerServiceLocationID=in.readInt();
        DeliveryMode=in.readInt();
    }

}
