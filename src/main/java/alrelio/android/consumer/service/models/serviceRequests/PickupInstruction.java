/*
 * Holds one instruction with getters and setters and moves it between screens as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the same fields in the same order.
 * CREATOR is the entry Android uses to rebuild an instance.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pickup or self-courier instruction: a title, a description (may hold HTML), an optional
 * image and "learn more" link, and whether the user has ticked it off (local only, kept across
 * parcelling so a returning screen shows the same ticks).
 */
public class PickupInstruction implements Parcelable {

    private String Title;
    private String Description;
    private String Image;
    private String Link;
    private boolean checked;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is Title, Description, Image, Link, then checked; the reading
        // constructor must follow it exactly, or values shift into the wrong fields.
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.Image);
        dest.writeString(this.Link);
        // The flag is written as a byte, 1 for true and 0 for false, because older Parcel APIs
        // have no boolean writer.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Lets code create an empty instance and fill it with the setters.
     */
    public PickupInstruction() {
    }

    private PickupInstruction(Parcel in) {
        this.Title = in.readString();
        this.Description = in.readString();
        this.Image = in.readString();
        this.Link = in.readString();
        // Any non-zero byte reads back as checked.
        this.checked = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling; newArray
     * returns a typed array of nulls.
     */
    public static final Creator<PickupInstruction> CREATOR = new Creator<PickupInstruction>() {
        @Override
        public PickupInstruction createFromParcel(Parcel source) {
            return new PickupInstruction(source);
        }

        @Override
        public PickupInstruction[] newArray(int size) {
            return new PickupInstruction[size];
        }
    };
}
