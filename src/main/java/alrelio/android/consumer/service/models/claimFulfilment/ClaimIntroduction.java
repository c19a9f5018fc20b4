/*
 * Holds one introduction entry, made of a plan id, a position index, a text and an image string,
 * and passes it between components as a Parcelable. Fields are written and read in the same order:
 * two ints, then two strings.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

public class ClaimIntroduction implements Parcelable {

    private int planID;
    private int index;
    private String text;
    private String image;


    /**
     * Leaves the ints at 0 and the strings at null until the setters are called.
     */
    public ClaimIntroduction (){

    }

    public int getPlanID() {
        return planID;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The constructor below must read these four values in this same order.
        parcel.writeInt(planID);
        parcel.writeInt(index);
        parcel.writeString(text);
        parcel.writeString(image);
    }

    protected ClaimIntroduction(Parcel parcel) {
        planID = parcel.readInt();
        index = parcel.readInt();
        text = parcel.readString();
        image = parcel.readString();
    }

    /**
     * Lets Android rebuild entries from a Parcel and create typed arrays of them.
     */
    public static final Creator<ClaimIntroduction> CREATOR = new Creator<ClaimIntroduction>() {
        @Override
        public ClaimIntroduction createFromParcel(Parcel in) {
            return new ClaimIntroduction(in);
        }

        @Override
        public ClaimIntroduction[] newArray(int size) {
            return new ClaimIntroduction[size];
        }
    };

}
