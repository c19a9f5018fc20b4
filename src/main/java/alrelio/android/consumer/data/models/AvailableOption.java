/*
 * Holds one selectable option as text, display text, a disclaimer, an image string and a sold
 * plan. It is filled from JSON through the Gson annotations and carried between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the five fields in the
 * same order, because a Parcel is read back by position.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import alrelio.android.consumer.insurance.models.SoldPlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailableOption implements Parcelable{


    @Expose
    @SerializedName("Text")
    private String text;
    @Expose
    @SerializedName("DisplayText")
    private String displayText;
    @Expose
    @SerializedName("Disclaimer")
    private Disclaimer disclaimer;
    @Expose
    @SerializedName("Image")
    private String image;

    @Expose
    @SerializedName("SoldPlan")
    private SoldPlan soldPlan;

    /**
     * Leaves every field null until Gson, the setters or the Parcel constructor fill it.
     */
    public AvailableOption(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.text);
        dest.writeString(this.displayText);
        // Nested Parcelables are written together with their class name, so a null disclaimer or
        // sold plan is allowed and reads back as null.
        dest.writeParcelable(this.disclaimer, flags);
        dest.writeString(this.image);
        dest.writeParcelable(this.soldPlan, flags);
    }

    protected AvailableOption(Parcel in) {
        this.text = in.readString();
        this.displayText = in.readString();
        // Each nested type's own class loader is passed so Disclaimer and SoldPlan can be resolved
        // when the Parcel is read in another component.
        this.disclaimer = in.readParcelable(Disclaimer.class.getClassLoader());
        this.image = in.readString();
        this.soldPlan = in.readParcelable(SoldPlan.class.getClassLoader());
    }

    public static final Creator<AvailableOption> CREATOR = new Creator<AvailableOption>() {
        @Override
        public AvailableOption createFromParcel(Parcel source) {
            return new AvailableOption(source);
        }

        @Override
        public AvailableOption[] newArray(int size) {
            return new AvailableOption[size];
        }
    };

    /**
     * This class has no setter for the disclaimer, so it only comes from JSON or a Parcel.
     */
    public Disclaimer getDisclaimer() {
        return disclaimer;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getImage() {
        return image;
    }

    public SoldPlan getSoldPlan() {
        return soldPlan;
    }

    public String getText() {
        return text;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSoldPlan(SoldPlan soldPlan) {
        this.soldPlan = soldPlan;
    }

    public void setText(String text) {
        this.text = text;
    }
}
