/*
 * Holds one selectable condition option that Gson parses from JSON, with each @SerializedName key
 * such as "TallaRelID" filling the matching field, and carries it between Android components as a
 * Parcelable. A Parcel is read back by position, so writeToParcel and the Parcel constructor must
 * handle the six fields in the same order. CREATOR is what Android uses to rebuild instances from
 * that stream.
 */
package alrelio.android.consumer.upgrade.tallaRel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TallaRel implements Parcelable {

    @Expose
    @SerializedName("TallaRelID")
    private Long conditionId;

    @Expose
    @SerializedName("Option")
    private String option;

    @Expose
    @SerializedName("TallaRelStatus")
    private String status;

    @Expose
    @SerializedName("DepreciationPercent")
    private Long depreciationPercent;

    @Expose
    @SerializedName("IsDisplay")
    private String isDisplay;

    @Expose
    @SerializedName("Description")
    private String description;

    protected TallaRel(Parcel in) {
        // readValue reads a type tag before each value, so a null field written by writeValue
        // comes back as null instead of failing; the order here matches writeToParcel.
        conditionId = (Long) in.readValue(Long.class.getClassLoader());
        option = (String) in.readValue(String.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
        depreciationPercent = (Long) in.readValue(Long.class.getClassLoader());
        isDisplay = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(conditionId);
        dest.writeValue(option);
        dest.writeValue(status);
        dest.writeValue(depreciationPercent);
        dest.writeValue(isDisplay);
        dest.writeValue(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TallaRel> CREATOR = new Parcelable.Creator<TallaRel>() {
        @Override
        public TallaRel createFromParcel(Parcel in) {
            return new TallaRel(in);
        }

        @Override
        public TallaRel[] newArray(int size) {
            return new TallaRel[size];
        }
    };

    /**
     * Leaves every field null until Gson or a caller fills it.
     */
    public TallaRel() {}

    /**
     * @return the condition id
     */
    public Long getConditionId() {
        return conditionId;
    }

    /**
     * @return the option
     */
    public String getOption() {
        return option;
    }


    /**
     * @return The "description"
     * */
    public String getDescription() {
        return description;
    }
}
