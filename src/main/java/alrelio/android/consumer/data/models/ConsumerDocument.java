/*
 * Holds the metadata of one consumer document (IDs, type, file location, display name, active
 * flag, creation date), filled from JSON through Gson or through setters. It can be passed as a
 * Parcel. Parcelling uses writeValue and readValue in a fixed order of nine fields, and tag and
 * metaField are left out of it.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsumerDocument implements Parcelable {
    @SerializedName("ConsumerDocumentID")
    @Expose
    private int consumerDocumentID;
    @SerializedName("ConsumerID")
    @Expose
    private int consumerID;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("FilePath")
    @Expose
    private String filePath;
    @SerializedName("FileName")
    @Expose
    private String fileName;
    @SerializedName("FileUrl")
    @Expose
    private String fileUrl;
    @SerializedName("DisplayName")
    @Expose
    private String displayName;
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    /**
     * Tag and MetaField have a SerializedName but no Expose, and neither is written to the Parcel,
     * so a copy rebuilt from one has both null.
     */
    @SerializedName("Tag")
    private String tag;
    @SerializedName("MetaField")
    private String metaField;

    public int getConsumerDocumentID() {
        return consumerDocumentID;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getMetaField() {
        return metaField;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Reads the same field as isActive. setActive and setIsActive both write it, so either pair of
     * accessors sees the other's changes.
     */
    public boolean isIsActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setConsumerDocumentID(int consumerDocumentID) {
        this.consumerDocumentID = consumerDocumentID;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setMetaField(String metaField) {
        this.metaField = metaField;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds the object through the no-arg constructor and assigns fields directly. The reads
     * follow the write order in writeToParcel.
     */
    public static final Parcelable.Creator<ConsumerDocument> CREATOR = new Parcelable.Creator<ConsumerDocument>() {
        @Override
        public ConsumerDocument createFromParcel(Parcel in) {
            ConsumerDocument consumerDocument = new ConsumerDocument();
            // Primitive and bootstrap classes return a null class loader, and readValue does not
            // need one for boxed primitives or strings.
            consumerDocument.consumerDocumentID = (Integer) in.readValue(int.class.getClassLoader());
            consumerDocument.consumerID = (Integer) in.readValue(int.class.getClassLoader());
            consumerDocument.type = (String) in.readValue(String.class.getClassLoader());
            consumerDocument.filePath = (String) in.readValue(String.class.getClassLoader());
            consumerDocument.fileName = (String) in.readValue(Object.class.getClassLoader());
            consumerDocument.fileUrl = (String) in.readValue(Object.class.getClassLoader());
            consumerDocument.displayName = (String) in.readValue(Object.class.getClassLoader());
            // The unboxing casts here and on the int fields can't meet a null. writeToParcel
            // passes the primitives autoboxed, so they are never null.
            consumerDocument.isActive = (Boolean) in.readValue(boolean.class.getClassLoader());
            consumerDocument.createdDate = (String) in.readValue(String.class.getClassLoader());
            return consumerDocument;
        }

        @Override
        public ConsumerDocument[] newArray(int size) {
            return (new ConsumerDocument[size]);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type, so the reader must take the same nine values
        // in this order. The String fields may be null, and null round-trips as null.
        dest.writeValue(consumerDocumentID);
        dest.writeValue(consumerID);
        dest.writeValue(type);
        dest.writeValue(filePath);
        dest.writeValue(fileName);
        dest.writeValue(fileUrl);
        dest.writeValue(displayName);
        dest.writeValue(isActive);
        dest.writeValue(createdDate);
    }
}
