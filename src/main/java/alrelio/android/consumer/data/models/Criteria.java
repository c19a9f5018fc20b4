/*
 * A text-and-image pair that Gson fills from one criteria entry and that can travel inside a
 * Bundle as a Parcelable. Both fields carry @Expose, so a Gson instance built to skip unexposed
 * fields still reads and writes them.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a plan config's "criteria" list (a condition the device must meet), holding a text
 * and an image under the lowercase JSON keys "text" and "image", like Benefit.
 */
public class Criteria implements Parcelable {
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("image")
    private String image;

    public Criteria() {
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
     * Reads the two strings back in write order. Either string may be null, because writeString
     * and readString carry null through.
     */
    protected Criteria(Parcel in) {
        this.text = in.readString();
        this.image = in.readString();
    }

    /**
     * Parcel looks this up by name whenever a Criteria, or an array of them, is unparceled.
     */
    public static final Creator<Criteria> CREATOR = new Creator<Criteria>() {
        @Override
        public Criteria createFromParcel(Parcel source) {
            return new Criteria(source);
        }

        @Override
        public Criteria[] newArray(int size) {
            return new Criteria[size];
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
