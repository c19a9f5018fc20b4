/*
 * Holds one numbered instruction step, with both number and text as strings that Gson maps from
 * the keys Number and Text, and carries it through an Android Parcel.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Instruction implements Parcelable {

    @Expose
    @SerializedName("Number")
    private String number;

    @Expose
    @SerializedName("Text")
    private String text;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each value, so a null number or text survives the
        // round trip as null.
        dest.writeValue(number);
        dest.writeValue(text);
    }

    public Instruction() {
    }

    protected Instruction(Parcel in) {
        // readValue returns the tagged value, and the cast narrows it back to String. The reads
        // must keep the number-then-text order of writeToParcel.
        this.number = (String) in.readValue(String.class.getClassLoader());
        this.text = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<Instruction> CREATOR = new Creator<Instruction>() {
        @Override
        public Instruction createFromParcel(Parcel source) {
            return new Instruction(source);
        }

        @Override
        public Instruction[] newArray(int size) {
            return new Instruction[size];
        }
    };

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
