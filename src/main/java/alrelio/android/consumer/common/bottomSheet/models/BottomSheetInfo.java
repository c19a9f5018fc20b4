/*
 * Holds the texts, button labels and numeric settings of a bottom sheet and carries them between
 * Android components as a Parcelable. Callers fill it through setters, some of which are also
 * reachable under alias names, and read it back through getters. writeToParcel and the Parcel
 * constructor, which CREATOR calls, must handle the fields in the same order for a round trip to
 * restore them.
 */
package alrelio.android.consumer.common.bottomSheet.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomSheetInfo implements Parcelable {
    private String title;
    private String description;
    private String subtitle;
    private int type;
    private String positiveLabel;
    private String negativeLabel;
    private int level;
    private String footer, note;
    /**
     * Starts at -1 and only changes when a parcel supplies another value, since no setter in this
     * class writes it.
     */
    private int selectedIndex = -1;

    public BottomSheetInfo() {
    }

    public String getNegativeLabel() {
        return negativeLabel;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints and strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.subtitle);
        dest.writeInt(this.selectedIndex);
        dest.writeInt(this.level);
        dest.writeString(this.positiveLabel);
        dest.writeString(this.negativeLabel);
        dest.writeString(this.footer);
        dest.writeString(this.note);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, so a string written as null comes back as
     * null.
     */
    protected BottomSheetInfo(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.subtitle = in.readString();
        this.selectedIndex = in.readInt();
        this.level = in.readInt();
        this.positiveLabel = in.readString();
        this.negativeLabel = in.readString();
        this.footer = in.readString();
        this.note = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this public static field to rebuild instances. newArray
     * only allocates, so every entry starts as null.
     */
    public static final Creator<BottomSheetInfo> CREATOR = new Creator<BottomSheetInfo>() {
        @Override
        public BottomSheetInfo createFromParcel(Parcel source) {
            return new BottomSheetInfo(source);
        }

        @Override
        public BottomSheetInfo[] newArray(int size) {
            return new BottomSheetInfo[size];
        }
    };

    public String getPositiveLabel() {
        return positiveLabel;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setNegativeLabel(String negativeLabel) {
        this.negativeLabel = negativeLabel;
    }

    public void setPositiveLabel(String positiveLabel) {
        this.positiveLabel = positiveLabel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    // Some screens fill the sheet under these names: the id is the sheet's type, the message its
    // description, and the right and left buttons its positive and negative labels.

    public void setId(int id) {
        setType(id);
    }

    public void setMessage(String message) {
        setDescription(message);
    }

    public void setRightButtonText(String text) {
        setPositiveLabel(text);
    }

    public void setLeftButtonText(String text) {
        setNegativeLabel(text);
    }
}
