/*
 * Holds one dependency record that links a source to a destination, each given as a type string
 * plus an integer value, for a plan and a questionnaire dependency ID, with active and archived
 * flags and created and updated date strings. Gson fills the fields from the JSON keys named in
 * @SerializedName. As a Parcelable it moves between Android components through CREATOR and the
 * protected Parcel constructor, which must read the fields in the order writeToParcel writes them.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DravoLiaDependencies implements Parcelable {
    /**
     * The platform calls createFromParcel to rebuild one instance and newArray when it needs a
     * typed array, so each simply delegates to the Parcel constructor or to array allocation.
     */
    public static final Creator<DravoLiaDependencies> CREATOR = new Creator<DravoLiaDependencies>() {
        @Override
        public DravoLiaDependencies createFromParcel(Parcel in) {
            return new DravoLiaDependencies(in);
        }

        @Override
        public DravoLiaDependencies[] newArray(int size) {
            return new DravoLiaDependencies[size];
        }
    };

    @SerializedName("QuestionnaireDependencyID")
    @Expose
    public int questionnaireDependencyID;
    @SerializedName("PlanID")
    @Expose
    public int planID;
    @SerializedName("SourceDependencyType")
    @Expose
    public String sourceDependencyType;
    @SerializedName("SourceDependencyValue")
    @Expose
    public int sourceDependencyValue;
    @SerializedName("DestinationDependencyType")
    @Expose
    public String destinationDependencyType;
    @SerializedName("DestinationDependencyValue")
    @Expose
    public int destinationDependencyValue;
    @SerializedName("Active")
    @Expose
    public boolean active;
    @SerializedName("Archived")
    @Expose
    public boolean archived;
    @SerializedName("CreatedDate")
    @Expose
    public String createdDate;
    @SerializedName("UpdatedDate")
    @Expose
    public String updatedDate;

    /**
     * Reads the ten values back in the order writeToParcel wrote them, and swapping two reads
     * would put, say, planID into questionnaireDependencyID or break a cast. writeValue stores a
     * type tag with each value, so readValue returns a boxed Integer, Boolean or String that the
     * casts unbox. The class loader argument only matters for Parcelable or Serializable values,
     * not for these built-in types.
     */
    protected DravoLiaDependencies(Parcel in) {
        questionnaireDependencyID = (int) in.readValue(int.class.getClassLoader());
        planID = (int) in.readValue(int.class.getClassLoader());
        sourceDependencyType = (String) in.readValue(String.class.getClassLoader());
        sourceDependencyValue = (int) in.readValue(int.class.getClassLoader());
        destinationDependencyType = (String) in.readValue(String.class.getClassLoader());
        destinationDependencyValue = (int) in.readValue(int.class.getClassLoader());
        active = (boolean) in.readValue(boolean.class.getClassLoader());
        archived = (boolean) in.readValue(boolean.class.getClassLoader());
        createdDate = (String) in.readValue(Object.class.getClassLoader());
        updatedDate = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout the Parcel constructor depends on, so any added field
        // must be written and read at the same position in both places.
        dest.writeValue(questionnaireDependencyID);
        dest.writeValue(planID);
        dest.writeValue(sourceDependencyType);
        dest.writeValue(sourceDependencyValue);
        dest.writeValue(destinationDependencyType);
        dest.writeValue(destinationDependencyValue);
        dest.writeValue(active);
        dest.writeValue(archived);
        dest.writeValue(createdDate);
        dest.writeValue(updatedDate);
    }

    /**
     * Used when the object is built from JSON or by hand; every field keeps its Java default (0,
     * false or null) until it is assigned.
     */
    public DravoLiaDependencies() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isArchived() {
        return archived;
    }

    /**
     * Returns the String field typed as Object, so callers must cast it or call toString to use it
     * as text.
     */
    public Object getCreatedDate() {
        return createdDate;
    }

    public String getDestinationDependencyType() {
        return destinationDependencyType;
    }

    public int getDestinationDependencyValue() {
        return destinationDependencyValue;
    }

    public int getPlanID() {
        return planID;
    }

    public int getQuestionnaireDependencyID() {
        return questionnaireDependencyID;
    }

    public String getSourceDependencyType() {
        return sourceDependencyType;
    }

    public int getSourceDependencyValue() {
        return sourceDependencyValue;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDestinationDependencyType(String destinationDependencyType) {
        this.destinationDependencyType = destinationDependencyType;
    }

    public void setDestinationDependencyValue(int destinationDependencyValue) {
        this.destinationDependencyValue = destinationDependencyValue;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    public void setQuestionnaireDependencyID(int questionnaireDependencyID) {
        this.questionnaireDependencyID = questionnaireDependencyID;
    }

    public void setSourceDependencyType(String sourceDependencyType) {
        this.sourceDependencyType = sourceDependencyType;
    }

    public void setSourceDependencyValue(int sourceDependencyValue) {
        this.sourceDependencyValue = sourceDependencyValue;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
