/*
 * Holds a gateway name, two boolean switches for state code and zip code, and a zip code length,
 * and carries them through an Android Parcel.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GatewayDetails implements Parcelable {

    private boolean isStateCode;
    private boolean isZipCode;
    private String gateway;
    private int zipCodeLength;

    /**
     * The accessors follow the bean pattern for a boolean named isStateCode, so the setter is
     * setStateCode rather than setIsStateCode.
     */
    public boolean isStateCode() {
        return isStateCode;
    }

    public void setStateCode(boolean stateCode) {
        isStateCode = stateCode;
    }

    public boolean isZipCode() {
        return isZipCode;
    }

    public void setZipCode(boolean zipCode) {
        isZipCode = zipCode;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public int getZipCodeLength() {
        return zipCodeLength;
    }

    public void setZipCodeLength(int zipCodeLength) {
        this.zipCodeLength = zipCodeLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the string first, then the two booleans as bytes 1 or 0, then the int. With
     * isStateCode false, isZipCode true and zipCodeLength 6, the sequence is gateway, 0, 1, 6.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gateway);
        dest.writeByte((byte) (isStateCode ? 1 : 0));
        dest.writeByte((byte) (isZipCode ? 1 : 0));
        dest.writeInt(zipCodeLength);
    }

    protected GatewayDetails(Parcel in) {
        gateway = in.readString();
        // Any nonzero byte reads as true, and the reads follow the write order exactly.
        isStateCode = in.readByte() != 0;
        isZipCode = in.readByte() != 0;
        zipCodeLength = in.readInt();
    }

    public static final Creator<GatewayDetails> CREATOR = new Creator<GatewayDetails>() {
        @Override
        public GatewayDetails createFromParcel(Parcel source) {
            return new GatewayDetails(source);
        }

        @Override
        public GatewayDetails[] newArray(int size) {
            return new GatewayDetails[size];
        }
    };
}
