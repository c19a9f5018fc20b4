/*
 * Holds a header and a body text, which Gson maps from the JSON keys HeaderText and Text, and
 * passes both through an Android Parcel. The class has no setters, and inside the class the fields
 * are assigned only by the Parcel constructor.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Disclaimer implements Parcelable {

    @SerializedName("HeaderText")
    @Expose
    private String headerText;
    @SerializedName("Text")
    @Expose
    private String text;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes text before headerText, the reverse of the field order. The Parcel constructor
        // reads in this same order, so both methods must change together.
        dest.writeString(text);
        dest.writeString(headerText);
    }

    protected Disclaimer(Parcel in) {
        text = in.readString();
        headerText = in.readString();
    }

    public static final Creator<Disclaimer> CREATOR = new Creator<Disclaimer>() {
        @Override
        public Disclaimer createFromParcel(Parcel source) {
            return new Disclaimer(source);
        }

        @Override
        public Disclaimer[] newArray(int size) {
            return new Disclaimer[size];
        }
    };

    /**
     * @return The headerText
     */
    public String getHeaderText() {
        return headerText;
    }

    /**
     * @return The text
     */
    public String getText() {
        return text;
    }
}
