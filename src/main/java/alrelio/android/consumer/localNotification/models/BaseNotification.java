/*
 * Parcelable model holding a notification's id, title, text and two intent strings. writeToParcel
 * and the Parcel constructor handle the fields in the same order: id first, then title,
 * displayText, clickIntent and deleteIntent. Subclasses append their own fields after calling the
 * superclass versions. CREATOR rebuilds instances from a parcel and is exposed through getCREATOR.
 */
package alrelio.android.consumer.localNotification.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseNotification implements Parcelable {




    private int  notificationID;   // Id of notification
    private String title;
    private String displayText;  // Text of notification
    private String clickIntent;
    private String deleteIntent;

    /**
     * Package-private, so only this package can create a bare instance; the subclass's no-argument
     * constructor starts from it with every field at its default.
     */
    BaseNotification(){

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // The order here is a wire format: the Parcel constructor reads in exactly this sequence,
        // so adding or reordering a field means changing both together.
        parcel.writeInt(notificationID);
        parcel.writeString(title);
        parcel.writeString(displayText);
        parcel.writeString(clickIntent);
        parcel.writeString(deleteIntent);
    }

    BaseNotification(Parcel in){
        notificationID = in.readInt();
        title = in.readString();
        displayText = in.readString();
        clickIntent = in.readString();
        deleteIntent = in.readString();
    }

    private static final Parcelable.Creator<BaseNotification> CREATOR = new Parcelable.Creator<BaseNotification>() {
        @Override
        public BaseNotification createFromParcel(Parcel parcel) {
            return new BaseNotification(parcel);
        }

        @Override
        public BaseNotification[] newArray(int i) {
            return new BaseNotification[i];
        }
    };

    public static Parcelable.Creator<BaseNotification> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClickIntent() {
        return clickIntent;
    }

    public String getDeleteIntent() {
        return deleteIntent;
    }

    public String getDisplayText() {
        return displayText;
    }

    public int getNotificationID() {
        return notificationID;
    }

    public String getTitle() {
        return title;
    }

    public void setClickIntent(String clickIntent) {
        this.clickIntent = clickIntent;
    }

    public void setDeleteIntent(String deleteIntent) {
        this.deleteIntent = deleteIntent;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setNotificationID(int notificationID) {
        this.notificationID = notificationID;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
