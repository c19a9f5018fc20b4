/*
 * Carries one group's display settings and three string maps, filled by Gson from the annotated
 * keys or by the setters, and moved between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, because a Parcel stores
 * values by position, not by name. CREATOR is the hook the framework uses to reach that
 * constructor. The two hidden flags are separate values, one of them for tablets.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

/**
 * Config for one diagnosis event group, read from keys given by the SerializedName annotations. Only its
 * scalar fields cross a Parcel; the three maps are not written, so a parcelled copy has them null.
 */
public class DiagnosisConfigEvent implements Parcelable {

    @SerializedName("GroupName")
    private String groupName;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("ModelType")
    private String modelType;
    @SerializedName("displayObject")
    private HashMap<String, String> eventNames;
    /**
     * Starts true. Gson builds this class through its no-argument constructor, so JSON without
     * "ShowNotAvailable" keeps this default, while a parcelled copy takes whatever byte was
     * written.
     */
    @SerializedName("ShowNotAvailable")
    private boolean showNotAvailable = true;
    @SerializedName("imageObject")
    private HashMap<String, String> eventImages;
    @SerializedName("unitObject")
    private HashMap<String, String> eventUnits;
    @SerializedName("IRISCode")
    private String irisCode;
    @SerializedName("isHidden")
    private boolean isHidden;
    @SerializedName("isHiddenForTablet")
    private boolean isHiddenForTablet;

    /**
     * Gson needs this constructor so that field initializers such as the showNotAvailable default
     * run.
     */
    public DiagnosisConfigEvent() {
    }

    @Override
    public int describeContents() {
        // Zero because only strings and bytes are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field. A
        // new field has to go in at the same position in both methods.
        dest.writeString(this.groupName);
        dest.writeString(this.displayName);
        dest.writeString(this.modelType);
        // Each boolean travels as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.showNotAvailable ? 1 : 0));
        dest.writeString(this.irisCode);
        dest.writeByte((byte) (this.isHidden ? 1 : 0));
        dest.writeByte((byte) (this.isHiddenForTablet ? 1 : 0));
    }

    /**
     * Reads back in exactly the write order. A skipped or swapped read would shift every later
     * value onto the wrong field.
     */
    protected DiagnosisConfigEvent(Parcel in) {
        this.groupName = in.readString();
        this.displayName = in.readString();
        this.modelType = in.readString();
        this.showNotAvailable = in.readByte() != 0;
        this.irisCode = in.readString();
        this.isHidden = in.readByte() != 0;
        this.isHiddenForTablet = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DiagnosisConfigEvent> CREATOR = new Parcelable.Creator<DiagnosisConfigEvent>() {
        @Override
        public DiagnosisConfigEvent createFromParcel(Parcel source) {
            return new DiagnosisConfigEvent(source);
        }

        @Override
        public DiagnosisConfigEvent[] newArray(int size) {
            return new DiagnosisConfigEvent[size];
        }
    };

    public String getDisplayName() {
        return displayName;
    }

    public HashMap<String, String> getEventImages() {
        // The map getters return the stored map itself, so a caller that edits it changes this
        // object.
        return eventImages;
    }

    public HashMap<String, String> getEventNames() {
        return eventNames;
    }

    public HashMap<String, String> getEventUnits() {
        return eventUnits;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIRISCode() {
        return irisCode;
    }

    public String getModelType() {
        return modelType;
    }

    public boolean isShowNotAvailable() {
        return showNotAvailable;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEventImages(HashMap<String, String> eventImages) {
        this.eventImages = eventImages;
    }

    public void setEventNames(HashMap<String, String> eventNames) {
        this.eventNames = eventNames;
    }

    public void setEventUnits(HashMap<String, String> eventUnits) {
        this.eventUnits = eventUnits;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIRISCode(String irisCode) {
        this.irisCode = irisCode;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setShowNotAvailable(boolean showNotAvailable) {
        this.showNotAvailable = showNotAvailable;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public boolean isHiddenForTablet() {
        return isHiddenForTablet;
    }

    public void setHiddenForTablet(boolean hiddenForTablet) {
        isHiddenForTablet = hiddenForTablet;
    }
}
