/*
 * Groups a question with its list of TallaRel answer options, which Gson reads from JSON under
 * keys such as "Question" and "Conditions", and passes the group between Android components as a
 * Parcelable. The Parcel constructor reads the three strings and then the list in exactly the
 * order writeToParcel writes them, so a change to one side must be made to the other.
 */
package alrelio.android.consumer.upgrade.tallaRel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TallaRelData implements Parcelable {

    @SerializedName("ConditionType")
    @Expose
    private String conditionType;
    @SerializedName("Question")
    @Expose
    private String question;
    @SerializedName("MultipleSelect")
    @Expose
    private String multipleSelect;
    @SerializedName("Conditions")
    @Expose
    private List<TallaRel> conditions = null;


    /**
     * createTypedArrayList rebuilds each element through TallaRel.CREATOR and returns null when
     * the list was written as null, so conditions can be null after unparceling as well as after
     * parsing JSON that lacks a "Conditions" key.
     */
    protected TallaRelData(Parcel in) {
        conditionType = in.readString();
        question = in.readString();
        multipleSelect = in.readString();
        conditions = in.createTypedArrayList(TallaRel.CREATOR);
    }

    public static final Parcelable.Creator<TallaRelData> CREATOR = new Parcelable.Creator<TallaRelData>() {
        @Override
        public TallaRelData createFromParcel(Parcel in) {
            return new TallaRelData(in);
        }

        @Override
        public TallaRelData[] newArray(int size) {
            return new TallaRelData[size];
        }
    };

    public TallaRelData() {}

    /**
     *
     * @return The list of conditions
     */
    public List<TallaRel> getConditions() {
        return conditions;
    }

    /**
     * @return The "question"
     */
    public String getQuestion() {
        return question;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(conditionType);
        parcel.writeString(question);
        parcel.writeString(multipleSelect);
        // Each element is written with TallaRel's own writeToParcel, so its field order
        // governs this list too.
        parcel.writeTypedList(conditions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
