/*
 * Holds a plan's validity result as a numeric status plus two display strings, filled from JSON by
 * Gson through the @SerializedName keys and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the three fields in the same order, an int and
 * then two strings, and Android calls CREATOR to rebuild an instance on the receiving side.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlanValidityStatus implements Parcelable {
    @SerializedName("status")
    private int status;

    @SerializedName("statusText")
    private String statusText;

    @SerializedName("validityText")
    private String validityText;

    public static final Creator<PlanValidityStatus> CREATOR = new Creator<PlanValidityStatus>() {
        @Override
        public PlanValidityStatus createFromParcel(Parcel in) {
            return new PlanValidityStatus(in);
        }

        @Override
        public PlanValidityStatus[] newArray(int size) {
            return new PlanValidityStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(statusText);
        dest.writeString(validityText);
    }

    /**
     * Private, and the only constructor, so code outside this class gets instances through CREATOR
     * or through Gson. Reads must keep the order that writeToParcel writes.
     */
    private PlanValidityStatus(Parcel in) {
        status = in.readInt();
        statusText = in.readString();
        validityText = in.readString();
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getValidityText() {
        return validityText;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setValidityText(String validityText) {
        this.validityText = validityText;
    }
}
