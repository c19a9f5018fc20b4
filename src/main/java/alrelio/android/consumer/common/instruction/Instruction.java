/*
 * Holds one instruction's image URL and text, and lets it travel through a Parcel, for example
 * inside intent extras. writeToParcel writes imageUrl then text, and the Parcel constructor reads
 * them back in that same order, so the two must always change together.
 */
package alrelio.android.consumer.common.instruction;

import android.os.Parcel;
import android.os.Parcelable;

public class Instruction implements Parcelable {

    /**
     * Parcelable requires this to rebuild instances; InstructionsActivity depends on it when
     * reading its list extra.
     */
    public static final Creator<Instruction> CREATOR = new Creator<Instruction>() {
        @Override
        public Instruction createFromParcel(Parcel in) {
            return new Instruction(in);
        }

        @Override
        public Instruction[] newArray(int size) {
            return new Instruction[size];
        }
    };

    private String imageUrl;
    private String text;

    /**
     * Leaves both fields null.
     */
    public Instruction() {

    }

    /**
     * Instruction text.
     *
     * @param imageUrl - url of instruction icon.
     * @param text     - instruction text.
     */
    public Instruction(String imageUrl, String text) {
        this.text = text;
        this.imageUrl = imageUrl;
    }

    protected Instruction(Parcel in) {
        imageUrl = in.readString();
        text = in.readString();
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(text);
    }
}
