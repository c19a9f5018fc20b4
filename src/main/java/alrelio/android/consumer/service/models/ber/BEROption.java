/*
 * Holds the texts and flags of one option and lets it travel between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor must handle the fields in the same
 * order: three strings, two flag bytes, a string, a flag byte, a string list and a final flag
 * byte. Adding or moving a field means changing both methods together.
 */
package alrelio.android.consumer.service.models.ber;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BEROption implements Parcelable {

    private String Title;
    private String SectionHeading;
    private String SectionDescription;
    private boolean IsButton;
    private boolean AllowAction;
    private String NextAction;
    private boolean ShowDescriptionList;
    private ArrayList<String> DescriptionListDetails;
    private boolean ShowDocument;
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSectionHeading() {
        return SectionHeading;
    }

    public void setSectionHeading(String sectionHeading) {
        SectionHeading = sectionHeading;
    }

    public String getSectionDescription() {
        return SectionDescription;
    }

    public void setSectionDescription(String sectionDescription) {
        SectionDescription = sectionDescription;
    }

    public boolean isButton() {
        return IsButton;
    }

    public void setButton(boolean button) {
        IsButton = button;
    }

    public boolean isAllowAction() {
        return AllowAction;
    }

    public void setAllowAction(boolean allowAction) {
        AllowAction = allowAction;
    }

    public String getNextAction() {
        return NextAction;
    }

    public void setNextAction(String nextAction) {
        NextAction = nextAction;
    }

    public boolean isShowDescriptionList() {
        return ShowDescriptionList;
    }

    public void setShowDescriptionList(boolean showDescriptionList) {
        ShowDescriptionList = showDescriptionList;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this object.
     */
    public ArrayList<String> getDescriptionListDetails() {
        return DescriptionListDetails;
    }

    public void setDescriptionListDetails(ArrayList<String> descriptionListDetails) {
        DescriptionListDetails = descriptionListDetails;
    }

    public boolean isShowDocument() {
        return ShowDocument;
    }

    public void setShowDocument(boolean showDocument) {
        ShowDocument = showDocument;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Title);
        parcel.writeString(SectionHeading);
        parcel.writeString(SectionDescription);
        // Each boolean is written as byte 1 or 0 and read back as true for any nonzero byte.
        parcel.writeByte((byte) (IsButton ? 1 : 0));
        parcel.writeByte((byte) (AllowAction ? 1 : 0));
        parcel.writeString(NextAction);
        parcel.writeByte((byte) (ShowDescriptionList ? 1 : 0));
        // Android writes a null list as a length of -1, and createStringArrayList turns that back
        // into null.
        parcel.writeStringList(DescriptionListDetails);
        parcel.writeByte((byte) (ShowDocument ? 1 : 0));
    }

    /**
     * Reads in exactly the order writeToParcel writes. A mismatch would move every later value
     * into the wrong field.
     */
    private BEROption(Parcel parcel){

        Title = parcel.readString();
        SectionHeading = parcel.readString();
        SectionDescription = parcel.readString();
        IsButton = parcel.readByte() != 0;
        AllowAction = parcel.readByte() != 0;
        NextAction = parcel.readString();
        ShowDescriptionList = parcel.readByte() != 0;
        DescriptionListDetails = parcel.createStringArrayList();
        ShowDocument = parcel.readByte() != 0;


    }

    /**
     * Android needs this static CREATOR to rebuild the object from a Parcel or to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<BEROption> CREATOR = new Parcelable.Creator<BEROption>() {
        public BEROption createFromParcel(Parcel in) {
            return new BEROption(in);
        }

        public BEROption[] newArray(int size) {
            return new BEROption[size];
        }
    };

}
