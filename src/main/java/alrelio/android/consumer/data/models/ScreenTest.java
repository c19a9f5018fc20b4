/*
 * Holds a screen test's title and its list of step strings. Gson fills them from the "title" and
 * "steps" keys, and the object moves between components as a Parcelable.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScreenTest implements Parcelable {

    public static final Creator<ScreenTest> CREATOR = new Creator<ScreenTest>() {
        @Override
        public ScreenTest createFromParcel(Parcel in) {
            return new ScreenTest(in);
        }

        @Override
        public ScreenTest[] newArray(int size) {
            return new ScreenTest[size];
        }
    };
    @Expose
    @SerializedName("steps")
    private List<String> steps = null;
    @Expose
    @SerializedName("title")
    private String title;

    public ScreenTest() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is title then steps, the reverse of the field declaration order; only
        // this write order matters, and the Parcel constructor follows it.
        dest.writeString(this.title);
        dest.writeStringList(this.steps);
    }

    protected ScreenTest(Parcel in) {
        this.title = in.readString();
        // A null steps list written by writeStringList comes back as null from
        // createStringArrayList.
        this.steps = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getSteps() {
        return steps;
    }

    public String getTitle() {
        return title;
    }

    public void setSteps(List<String> steps) {
        this.steps = steps;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
