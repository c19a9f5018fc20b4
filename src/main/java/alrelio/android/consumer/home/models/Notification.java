package alrelio.android.consumer.home.models;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

/**
 * A class to manage notifications data POJO
 * This class manages the details of a notification, notification category, its identifiers
 */
public class Notification {

    @SerializedName("CreatedDate")
    private String createdDate;
    /**
     * No SerializedName here, so Gson matches the JSON key "IsRead" by the field name. A value of
     * 0 counts as unread in the presenter.
     */
    private int IsRead;
    private String message;
    @SerializedName("Notification")
    private String notification;
    @SerializedName("NotificationID")
    private int notificationID;
    @SerializedName("NotificationType")
    private String notificationType;
    @SerializedName("Parameters")
    private String parameters;
    private String title;
    @SerializedName("UserID")
    private int userID;
    @SerializedName("UserType")
    private String userType;


    /**
     * Obtains elements contained in the parameters from the response of the server
     */
    public void getNotificationData() {

        // Title and message are filled only by this call. Until it runs, both getters return null,
        // and a null or malformed parameters string leaves them unchanged.
        if (parameters != null) {
            try {
                JSONObject json = new JSONObject(parameters);
                // Non-string values such as numbers or null are skipped, so any earlier title is
                // kept.
                if (json.has("Title"))
                    if(json.get("Title") instanceof String) {
                        title = (String) json.get("Title");
                    }
                if (json.has("Message")) {
                    if (json.get("Message") instanceof String) {
                        message = (String) json.get("Message");
                    }
                }
            } catch (JSONException e) {
                // Parse failures are only logged. Fields already set before the failure keep their
                // values.
                Logger.error(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Gets notification creation date
     *
     * @return the date the notification is created
     * @see #setCreatedDate(String)
     */
    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * Gets a flag for the read status
     *
     * @return the read status of the notification; 0 means unread
     * @see #setIsRead(int)
     */
    public int getIsRead() {
        return IsRead;
    }

    /**
     * Gets notification message
     *
     * @return the notification message contained in the parameters of the response
     * @see #getNotificationData()
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets the notification data
     *
     * @return the data included in a response from the server
     * @see #setNotification(String)
     */
    public String getNotification() {
        return notification;
    }

    /**
     * Gets the id of the notification
     *
     * @return an integer representing the identifier of a notification
     * @see #setNotificationID(int)
     */
    public int getNotificationID() {
        return notificationID;
    }

    /**
     * Gets the type of notification
     *
     * @return the type of the notification
     * @see #setNotificationType(String)
     */
    public String getNotificationType() {
        return notificationType;
    }

    /**
     * Gets notification parameters
     *
     * @return the JSON string holding the title and message of a notification
     * @see #setParameters(String)
     */
    public String getParameters() {
        return parameters;
    }

    /**
     * Gets a title for a notification
     *
     * @return the title of a notification contained in the parameters of the response
     * @see #getNotificationData()
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the id of a user
     *
     * @return the id of a user that is associated with a notification
     * @see #setUserID(int)
     */
    public int getUserID() {
        return userID;
    }

    /**
     * Gets a type of user
     *
     * @return the type of the user associated with a notification
     * @see #setUserType(String)
     */
    public String getUserType() {
        return userType;
    }

    /**
     * Setter for #createdDate
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Setter for #IsRead
     */
    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    /**
     * Setter for #message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Setter for #notification
     */
    public void setNotification(String notification) {
        this.notification = notification;
    }

    /**
     * Setter for #notificationID
     */
    public void setNotificationID(int notificationID) {
        this.notificationID = notificationID;
    }

    /**
     * Setter for #notificationType
     */
    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * Setter for #parameters
     */
    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    /**
     * Setter for #title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Setter for #userID
     */
    public void setUserID(int userID) {
        this.userID = userID;
    }

    /**
     * Setter for #userType
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }
}
