/*
 * Pairs a display name with a float amount and makes the pair Parcelable, which lets Invoice nest
 * it with writeParcelable and readParcelable.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceParam implements Parcelable {
    private String displayName;
    /**
     * Starts at 0.0f, so an instance made without a value reads as zero, whether it was built in
     * code or by Gson when the key is missing.
     */
    private float value = 0.0f;
    public InvoiceParam() { }

    public String getDisplayName() {
        return displayName;
    }

    public float getValue() {
        return value;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setValue(float value) {
        this.value = value;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        dest.writeFloat(this.value);
    }

    protected InvoiceParam(Parcel in) {
        this.displayName = in.readString();
        this.value = in.readFloat();
    }

    public static final Creator<InvoiceParam> CREATOR = new Creator<InvoiceParam>() {
        @Override
        public InvoiceParam createFromParcel(Parcel source) {
            return new InvoiceParam(source);
        }

        @Override
        public InvoiceParam[] newArray(int size) {
            return new InvoiceParam[size];
        }
    };
}
