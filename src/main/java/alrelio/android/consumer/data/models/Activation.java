/*
 * Groups an activation title, an ordered list of Step items and an insurer disclaimer. It is
 * filled from JSON through the SerializedName keys and passed between components as a Parcelable.
 * writeToParcel and the protected Parcel constructor must keep the same field order: title, steps,
 * disclaimer.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Activation implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("steps")
    private List<Step> steps = null;

    /**
     * This field has SerializedName but no Expose, so a Gson instance set to exclude fields
     * without Expose skips it.
     */
    @SerializedName("insurerDisclaimer")
    private String insurerDisclaimer;

    public Activation() {
    }

    public String getInsurerDisclaimer() {
        return this.insurerDisclaimer;
    }

    public List<Step> getSteps() {
        return this.steps;
    }

    public String getTitle() {
        return this.title;
    }

    public void setInsurerDisclaimer(String insurerDisclaimer) {
        this.insurerDisclaimer = insurerDisclaimer;
    }

    public void setSteps(List<Step> steps) {
        this.steps = steps;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // Each Step is written through its own writeToParcel and rebuilt on the reading side with
        // Step.CREATOR. A null list comes back as null.
        dest.writeTypedList(this.steps);
        dest.writeString(insurerDisclaimer);
    }

    protected Activation(Parcel in) {
        this.title = in.readString();
        this.steps = in.createTypedArrayList(Step.CREATOR);
        this.insurerDisclaimer = in.readString();
    }

    public static final Creator<Activation> CREATOR = new Creator<Activation>() {
        public Activation createFromParcel(Parcel source) {
            return new Activation(source);
        }

        public Activation[] newArray(int size) {
            return new Activation[size];
        }
    };
}
