/*
 * Holds identity details for a user from an outside account (email, open id and user name), which
 * Gson maps from the JSON keys email, openId and userName, and carries them through an Android
 * Parcel. The only constructor takes a Parcel and is protected. ExternalUserInfoDetails exposes
 * one instance under the key data.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExternalUserInfo implements Parcelable {

    @SerializedName("email")
    private String externalUserEmail;
    @SerializedName("openId")
    private String exernalUserOpenId;
    @SerializedName("userName")
    private String externalUserName;

    /**
     * Reads the open id, the user name and then the email, which is not the field declaration
     * order, matching writeToParcel line for line.
     */
    protected ExternalUserInfo(Parcel in) {
        exernalUserOpenId = in.readString();
        externalUserName = in.readString();
        externalUserEmail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds three strings in this order. Swapping two lines here without changing
        // the reads would hand, for example, the email to externalUserName.
        dest.writeString(exernalUserOpenId);
        dest.writeString(externalUserName);
        dest.writeString(externalUserEmail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExternalUserInfo> CREATOR = new Creator<ExternalUserInfo>() {
        @Override
        public ExternalUserInfo createFromParcel(Parcel in) {
            return new ExternalUserInfo(in);
        }

        @Override
        public ExternalUserInfo[] newArray(int size) {
            return new ExternalUserInfo[size];
        }
    };

    /**
     * @return The exernalUserOpenId
     */
    public String getExernalUserOpenId() {
        return exernalUserOpenId;
    }

    /**
     * @return The externalUserEmail
     */
    public String getExternalUserEmail() {
        return externalUserEmail;
    }

    /**
     * @return The externalUserName
     */
    public String getExternalUserName() {
        return externalUserName;
    }

    /**
     * @param exernalUserOpenId The exernalUserOpenId
     */
    public void setExernalUserOpenId(String exernalUserOpenId) {
        this.exernalUserOpenId = exernalUserOpenId;
    }

    /**
     * @param externalUserEmail The externalUserEmail
     */
    public void setExternalUserEmail(String externalUserEmail) {
        this.externalUserEmail = externalUserEmail;
    }

    /**
     * @param externalUserName The externalUserName
     */
    public void setExternalUserName(String externalUserName) {
        this.externalUserName = externalUserName;
    }
}
