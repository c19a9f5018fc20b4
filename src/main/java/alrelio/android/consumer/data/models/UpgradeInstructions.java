/*
 * Holds a title and a list of Instruction entries shown for an upgrade. Gson fills them through
 * the @SerializedName keys, or CREATOR rebuilds them from a Parcel. writeToParcel writes the title
 * and then the instructions, and the Parcel constructor reads them back in that order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UpgradeInstructions implements Parcelable {

    public static final Creator<UpgradeInstructions> CREATOR = new Creator<UpgradeInstructions>() {
        @Override
        public UpgradeInstructions createFromParcel(Parcel in) {
            return new UpgradeInstructions(in);
        }

        @Override
        public UpgradeInstructions[] newArray(int size) {
            return new UpgradeInstructions[size];
        }
    };
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Instructions")
    private List<Instruction> instructions = null;

    protected UpgradeInstructions(Parcel in) {
        // The title goes through writeValue and readValue, which store a type tag with it, so a
        // null title reads back as null.
        title = (String) in.readValue(String.class.getClassLoader());
        // readList fills the given list, so it must exist first
        instructions = new ArrayList<>();
        // After this call instructions is never null; it holds whatever elements were read,
        // possibly none.
        in.readList(instructions, Instruction.class.getClassLoader());
    }

    public UpgradeInstructions() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeList(instructions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Instruction> getInstructions() {
        return instructions;
    }

    public String getTitle() {
        return title;
    }

    public void setInstructions(List<Instruction> instructions) {
        this.instructions = instructions;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
