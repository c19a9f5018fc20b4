/*
 * Holds a temporary consumer's record: a numeric id, a unique identity, a device type and token, a
 * temporary auth string, where it first registered, and a creation date kept as a string. It is a
 * plain holder with no logic or validation. With no declared constructor, every field starts as
 * null, or 0 for the id, until a setter stores a value.
 */
package alrelio.android.consumer.data.models;

public class TempConsumer {

    private int TempConsumerID;
    private String UniqueIdentity;
    private String DeviceType;
    private String tempAuth;
    private String DeviceToken;
    private String FirstRegisteredFrom;
    private String CreatedDate;

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public String getFirstRegisteredFrom() {
        return FirstRegisteredFrom;
    }

    public String getTempAuth() {
        return tempAuth;
    }

    public int getTempConsumerID() {
        return TempConsumerID;
    }

    public String getUniqueIdentity() {
        return UniqueIdentity;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public void setFirstRegisteredFrom(String firstRegisteredFrom) {
        FirstRegisteredFrom = firstRegisteredFrom;
    }

    public void setTempAuth(String tempAuth) {
        this.tempAuth = tempAuth;
    }

    public void setTempConsumerID(int tempConsumerID) {
        TempConsumerID = tempConsumerID;
    }

    public void setUniqueIdentity(String uniqueIdentity) {
        UniqueIdentity = uniqueIdentity;
    }
}
