/*
 * A help tip with an image, a description and a full-size flag. Gson fills it from the "Image",
 * "Description" and "ShowFullSize" keys, and it is passed between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor must handle the fields in the same
 * order.
 */
package alrelio.android.consumer.addDevice.gsx.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Content implements Parcelable {
    @SerializedName("Image")     private String  image;
    @SerializedName("Description")     private String  description;
    @SerializedName("ShowFullSize")     private boolean showFullSize;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order written here (description, image, flag) must match the private constructor;
        // swapping one side would exchange description and image.
        parcel.writeString(description);
        parcel.writeString(image);
        // The flag is stored as byte 1 or 0, and the reader treats any non-zero byte as true.
        parcel.writeByte((byte) (showFullSize?1:0));
    }

    public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
    public Content(){

    }
    private Content(Parcel in) {
        description = in.readString();
        image = in.readString();
        showFullSize = in.readByte()!=0;
    }
    public String getImage() {
        return image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
