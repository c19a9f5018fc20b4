/*
 * Carries the consumer's profile between the JSON layer and the Android screens. Gson fills the
 * fields through the @SerializedName keys. The Parcelable pair, writeToParcel and the Parcel
 * constructor reached through CREATOR, copies the fields across Bundle or process boundaries. Both
 * parcel methods share one fixed field order, so a new field must be added to both at the same
 * position. The token and external-consumer objects are written as their own Parcelables.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.data.ExternalConsumer;
import alrelio.consumer.models.user.AccessToken;

/**
 * The signed-in consumer's profile, as the consumer service returns it (consumer/fetch,
 * consumer/update) and as the core API returns it for external (SSO) logins. Keys are read in
 * either the lower- or the upper-case form. Passed to the profile screens as a Parcelable under
 * the "Consumer" extra.
 */
public class Consumer implements Parcelable {

    /**
     * A primitive int, so a missing key leaves 0 rather than null.
     */
    @SerializedName(value = "consumerID", alternate = {"ConsumerID"})
    private int consumerID;
    @SerializedName(value = "name", alternate = {"Name"})
    private String name;
    @SerializedName(value = "emailID", alternate = {"EmailID"})
    private String emailID;
    @SerializedName(value = "mobileNo", alternate = {"MobileNo"})
    private String mobileNo;
    @SerializedName(value = "alternateMobileNo", alternate = {"AlternateMobileNo"})
    private String alternateMobileNo;
    /**
     * Only the exact key accessToken is mapped, because Gson matches keys case-sensitively and
     * this field lists no alternate.
     */
    @SerializedName("accessToken")
    private AccessToken accessToken;
    /**
     * When the key is absent, the no-arg constructor leaves this false.
     */
    @SerializedName("isNew")
    private boolean isNew;
    @SerializedName(value = "externalConsumerDetails", alternate = {"ExternalConsumerDetails"})
    private ExternalConsumer externalConsumerDetails;

    /**
     * Gson calls this no-arg constructor before it sets any field from the JSON.
     */
    public Consumer() {
    }

    /**
     * Reads the values in the order writeToParcel writes them.
     */
    protected Consumer(Parcel in) {
        // A mismatch in order or type with writeToParcel would shift every later read and corrupt
        // the object.
        this.consumerID = in.readInt();
        this.name = in.readString();
        this.emailID = in.readString();
        this.mobileNo = in.readString();
        this.alternateMobileNo = in.readString();
        // A null token written by writeParcelable reads back as null here.
        this.accessToken = in.readParcelable(AccessToken.class.getClassLoader());
        // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        this.isNew = in.readByte() != 0;
        this.externalConsumerDetails = in.readParcelable(ExternalConsumer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null, because writeString records null distinctly from an empty string.
        dest.writeInt(this.consumerID);
        dest.writeString(this.name);
        dest.writeString(this.emailID);
        dest.writeString(this.mobileNo);
        dest.writeString(this.alternateMobileNo);
        dest.writeParcelable(this.accessToken, flags);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.externalConsumerDetails, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when it unparcels a Consumer, and the read fails at
     * runtime without it.
     */
    public static final Creator<Consumer> CREATOR = new Creator<Consumer>() {
        @Override
        public Consumer createFromParcel(Parcel source) {
            return new Consumer(source);
        }

        @Override
        public Consumer[] newArray(int size) {
            return new Consumer[size];
        }
    };

    public int getConsumerID() {
        return consumerID;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAlternateMobileNo() {
        return alternateMobileNo;
    }

    public void setAlternateMobileNo(String alternateMobileNo) {
        this.alternateMobileNo = alternateMobileNo;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public ExternalConsumer getExternalConsumerDetails() {
        return externalConsumerDetails;
    }

    public void setExternalConsumerDetails(ExternalConsumer externalConsumerDetails) {
        this.externalConsumerDetails = externalConsumerDetails;
    }
}
