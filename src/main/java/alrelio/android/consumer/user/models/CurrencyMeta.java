/*
 * Carries a currency's id and code, filled by Gson from the annotated JSON keys and passed inside
 * CountryData's parcel as a typed list element.
 */
package alrelio.android.consumer.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CurrencyMeta implements Parcelable {
    /**
     * CountryData's Parcel constructor uses this creator through createTypedArrayList to rebuild
     * its currency list.
     */
    public static final Creator<CurrencyMeta> CREATOR = new Creator<CurrencyMeta>() {
        @Override
        public CurrencyMeta createFromParcel(Parcel in) {
            return new CurrencyMeta(in);
        }

        @Override
        public CurrencyMeta[] newArray(int size) {
            return new CurrencyMeta[size];
        }
    };
    @SerializedName("CurrencyID")
    private int currencyID;
    @SerializedName("CurrencyCode")
    private String currencyCode;

    /**
     * The only declared constructor reads from a Parcel; its int-then-string order must match
     * writeToParcel.
     */
    protected CurrencyMeta(Parcel in) {
        currencyID = in.readInt();
        currencyCode = in.readString();
    }

    /**
     * Exposes the same CREATOR field through a static getter.
     */
    public static Creator<CurrencyMeta> getCREATOR() {
        return CREATOR;
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(int currencyID) {
        this.currencyID = currencyID;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currencyID);
        dest.writeString(currencyCode);
    }
}
