/*
 * Holds a titled list of steps, which Gson maps from the keys title and steps, and carries both
 * through an Android Parcel.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MirrorTest implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("steps")
    private List<String> steps = null;

    public MirrorTest() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getSteps() {
        return steps;
    }

    public void setSteps(List<String> steps) {
        this.steps = steps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // A null steps list is written as null, and createStringArrayList gives null back.
        // Otherwise the steps arrive in a new ArrayList in the same order.
        dest.writeStringList(this.steps);
    }

    protected MirrorTest(Parcel in) {
        this.title = in.readString();
        this.steps = in.createStringArrayList();
    }

    public static final Creator<MirrorTest> CREATOR = new Creator<MirrorTest>() {
        @Override
        public MirrorTest createFromParcel(Parcel source) {
            return new MirrorTest(source);
        }

        @Override
        public MirrorTest[] newArray(int size) {
            return new MirrorTest[size];
        }
    };
}
