/*
 * Pairs an int id with display text, plus a span value set separately, and carries them across
 * components as a Parcelable. The parcel order is id, text, then span.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

public class DamageResponse implements Parcelable {
    private int id;
    private String displayText;

    private int span;

    /**
     * Sets only id and text; span stays 0 until setSpan is called.
     */
    public DamageResponse(int id, String displayText){
        this.id = id;
        this.displayText = displayText;
    }

    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The private constructor reads these three values back in this same order.
        parcel.writeInt(id);
        parcel.writeString(displayText);
        parcel.writeInt(span);
    }

    private DamageResponse(Parcel parcel){
        id = parcel.readInt();
        displayText = parcel.readString();
        span = parcel.readInt();

    }

    /**
     * Lets Android rebuild instances from a Parcel and create arrays of them.
     */
    public static final Parcelable.Creator<DamageResponse> CREATOR = new Parcelable.Creator<DamageResponse>() {
        public DamageResponse createFromParcel(Parcel in) {
            return new DamageResponse(in);
        }

        public DamageResponse[] newArray(int size) {
            return new DamageResponse[size];
        }
    };
}
