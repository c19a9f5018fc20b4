/*
 * Holds a caption and an image address as two strings, and packs them into an Android Parcel so
 * they can pass between components. writeToParcel and the private Parcel constructor must handle
 * the two fields in the same order.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

public class PickupDocuments implements Parcelable{
    private String ImageText;
    private String ImageUrl;

    public String getImageText() {
        return ImageText;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageText(String imageText) {
        ImageText = imageText;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ImageText);
        dest.writeString(this.ImageUrl);


    }

    /**
     * This is the only constructor declared, so code outside the class gets instances from CREATOR
     * instead of calling new. It reads the strings back in the order writeToParcel wrote them.
     */
    private PickupDocuments(Parcel in) {
        this.ImageText = in.readString();
        this.ImageUrl = in.readString();

    }

    public static final Creator<PickupDocuments> CREATOR = new Creator<PickupDocuments>() {
        @Override
        public PickupDocuments createFromParcel(Parcel source) {
            return new PickupDocuments(source);
        }

        @Override
        public PickupDocuments[] newArray(int size) {
            return new PickupDocuments[size];
        }
    };
}
