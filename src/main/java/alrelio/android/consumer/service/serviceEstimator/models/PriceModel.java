/*
 * Wraps one PriceCard so it can be passed as a Parcelable. writeToParcel stores the card with
 * writeValue, which tags its type. CREATOR reads it back with readValue, using PriceCard's class
 * loader so the card class can be found. A null card round-trips as null.
 */
package alrelio.android.consumer.service.serviceEstimator.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceModel implements Parcelable {

    private PriceCard priceCard;

    public static final Parcelable.Creator<PriceModel> CREATOR = new Parcelable.Creator<PriceModel>() {
        @Override
        public PriceModel createFromParcel(final Parcel in) {
            PriceModel priceModel = new PriceModel();
            priceModel.priceCard = (PriceCard) in.readValue(PriceCard.class.getClassLoader());
            return priceModel;
        }

        @Override
        public PriceModel[] newArray(final int size) {
            return new PriceModel[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public PriceCard getPriceCard() {
        return priceCard;
    }

    public void setPriceCard(PriceCard priceCard) {
        this.priceCard = priceCard;
    }

    public void writeToParcel(final Parcel out, final int arg1) {
        out.writeValue(this.priceCard);
    }
}
