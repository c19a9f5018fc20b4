/*
 * Wraps a single ExternalUserInfo found under the JSON key data. Despite the field name, it holds
 * one object, not a map, and it stays null when Gson finds no such key.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

public class ExternalUserInfoDetails {

    @SerializedName("data")
    private ExternalUserInfo externalUserInfoMap;

    /**
     * @return The externalUserInfoMap
     */
    public ExternalUserInfo getExternalUserInfo() {
        return externalUserInfoMap;
    }

    /**
     * @param externalUserInfoMap The externalUserInfoMap
     */
    public void setExternalUserInfo(ExternalUserInfo externalUserInfoMap) {
        this.externalUserInfoMap = externalUserInfoMap;
    }
}
