/*
 * Holds one instruction as a text and an image reference, filled by Gson and carried between
 * screens as a Parcelable. The @Expose marks keep both fields when a Gson instance serializes only
 * exposed fields.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One step of a plan's activation instructions (Activation.steps): a text and an image, under the
 * lowercase JSON keys "text" and "image".
 */
public class Step implements Parcelable {
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("image")
    private String image;

    public Step() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reading constructor depends on this order, text first and then image.
        dest.writeString(this.text);
        dest.writeString(this.image);
    }

    /**
     * Mirrors writeToParcel exactly. Because both values are strings, swapping these two reads
     * would quietly exchange text and image rather than fail.
     */
    protected Step(Parcel in) {
        this.text = in.readString();
        this.image = in.readString();
    }

    /**
     * Parcel uses this creator, found by its field name, to rebuild Step objects and arrays of
     * them.
     */
    public static final Creator<Step> CREATOR = new Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel source) {
            return new Step(source);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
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
