/*
 * Describes one document attached to a consumer product: its IDs, type, file location, display
 * name, active flag, creation date, and identification and nudge numbers. Gson fills it from the
 * annotated keys, and the AttachFile constructor builds one from an attachment model. The
 * Parcelable pair, writeToParcel and the private Parcel constructor, moves it between Android
 * components. Those two methods share a fixed field order that must stay in step.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import alrelio.android.consumer.data.models.AttachFile;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable document record. The SerializedName names map each field to its response key, so renaming a Java
 * field is fine but changing an annotation string changes which key fills it.
 */
public class ConsumerProductDoc implements Parcelable {

    @SerializedName("ConsumerProductDocumentID")
    private int consumerProductDocumentID;
    @SerializedName("ConsumerProductID")
    private int consumerProductID;
    @SerializedName("Type")
    private String type;
    @SerializedName("FilePath")
    private String filePath;
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("FileUrl")
    private String fileUrl;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("IsActive")
    private boolean isActive;
    @SerializedName("CreatedDate")
    private String createdDate;
    /**
     * Stored as an int rather than a boolean, so the response value passes through unchanged and
     * is parcelled with writeInt rather than as a byte.
     */
    @SerializedName("IsIdentificationDocument")
    private int isIdentificationDocument;
    @SerializedName("NudgeID")
    private int nudgeId;

    public ConsumerProductDoc() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven values are written here, and the private constructor reads the same eleven in the
        // same order. A field added to one method has to be added at the same position in the
        // other.
        dest.writeInt(this.consumerProductDocumentID);
        dest.writeInt(this.consumerProductID);
        dest.writeString(this.type);
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
        dest.writeString(this.fileUrl);
        dest.writeString(this.displayName);
        // The flag goes out as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeString(this.createdDate);
        dest.writeInt(this.isIdentificationDocument);
        dest.writeInt(this.nudgeId);
    }

    /**
     * Copies the shared fields from an attachment and marks the document active. Nothing here sets
     * fileUrl, displayName or nudgeId, so the first two stay null and nudgeId stays 0. A null
     * attachFile throws a NullPointerException on the first getter call.
     */
    public ConsumerProductDoc(AttachFile attachFile) {
        this.consumerProductDocumentID = attachFile.getConsumerProductDocumentID();
        this.consumerProductID = attachFile.getConsumerProductID();
        this.type = attachFile.getType();
        this.filePath = attachFile.getFilePath();
        this.fileName = attachFile.getFileName();
        this.isActive = true;
        this.createdDate = attachFile.getCreatedDate();
        this.isIdentificationDocument = attachFile.getIsIdentificationDocument();
    }

    /**
     * Private, so within this class it is reached only through CREATOR. Strings come back null
     * wherever null was written.
     */
    private ConsumerProductDoc(Parcel in) {
        this.consumerProductDocumentID = in.readInt();
        this.consumerProductID = in.readInt();
        this.type = in.readString();
        this.filePath = in.readString();
        this.fileName = in.readString();
        this.fileUrl = in.readString();
        this.displayName = in.readString();
        this.isActive = in.readByte() != 0;
        this.createdDate = in.readString();
        this.isIdentificationDocument = in.readInt();
        this.nudgeId = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ConsumerProductDoc> CREATOR = new Parcelable.Creator<ConsumerProductDoc>() {
        @Override
        public ConsumerProductDoc createFromParcel(Parcel source) {
            return new ConsumerProductDoc(source);
        }

        @Override
        public ConsumerProductDoc[] newArray(int size) {
            return new ConsumerProductDoc[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getConsumerProductDocumentID() {
        return consumerProductDocumentID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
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

    public int getIsIdentificationDocument() {
        return isIdentificationDocument;
    }

    public int getNudgeId() {
        return nudgeId;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setConsumerProductDocumentID(int consumerProductDocumentID) {
        this.consumerProductDocumentID = consumerProductDocumentID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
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

    public void setIsIdentificationDocument(int isIdentificationDocument) {
        this.isIdentificationDocument = isIdentificationDocument;
    }

    public void setNudgeId(int nudgeId) {
        this.nudgeId = nudgeId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
