/*
 * Two-string Parcelable for text and image, mapped from the lowercase "text" and "image" JSON keys
 * through Gson and parcelled in that order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Benefit implements Parcelable {
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Creates an empty instance whose fields start null.
     */
    public Benefit() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Text is written first and image second. The Parcel constructor reads them in the same
        // order, so swapping either side would mix up the two values.
        dest.writeString(this.text);
        dest.writeString(this.image);
    }

    protected Benefit(Parcel in) {
        this.text = in.readString();
        this.image = in.readString();
    }

    public static final Creator<Benefit> CREATOR = new Creator<Benefit>() {
        @Override
        public Benefit createFromParcel(Parcel source) {
            return new Benefit(source);
        }

        @Override
        public Benefit[] newArray(int size) {
            return new Benefit[size];
        }
    };

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setText(String text) {
        this.text = text;
    }
}
