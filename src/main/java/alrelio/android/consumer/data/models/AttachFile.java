/*
 * Holds one document's server identifiers, file locations and sync state, filled by Gson from the
 * JSON keys named in the SerializedName annotations and turned back into JSON the same way. To
 * move between components, writeToParcel flattens the fields into a Parcel as six ints, a long, an
 * int, five strings, an int and a byte, and CREATOR rebuilds an instance through the Parcel
 * constructor. The reads and writes form one positional format: adding, removing or reordering a
 * field means changing both sides, or every value after the change lands in the wrong field.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A file attached to a product or a service request (invoice image, issue photo, voice note,
 * video). filePath is the remote path or URL once uploaded; localFilePath is the file on the
 * device. Sent to the server as a JSON list element and passed between screens as a Parcelable.
 */
public class AttachFile implements Parcelable {

    /**
     * Every int id is 0 when its key is missing from the JSON, because fields Gson does not set
     * keep their Java defaults.
     */
    @SerializedName("DocumentID")
    private int id;
    @SerializedName("ConsumerProductDocumentID")
    private int consumerProductDocumentID;
    @SerializedName("ConsumerServiceRequestDocumentID")
    private int consumerServiceRequestDocumentID;
    @SerializedName("ConsumerProductID")
    private int consumerProductID;
    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestId;
    @SerializedName("BrandID")
    private int brandID;
    /**
     * The only long field, so it must stay paired with writeLong and readLong; reading it as an
     * int would leave part of its bytes unread and misalign every later value.
     */
    @SerializedName("ProductOfflineID")
    private long productOfflineID;
    @SerializedName("PendingDocID")
    private int pendingDocID;
    @SerializedName("Type")
    private String type;
    @SerializedName("FilePath")
    private String filePath;
    @SerializedName("FileName")
    private String fileName;
    /**
     * Unlike the other keys this one is snake_case, and Gson writes it under that name whenever
     * the value is non-null, since the field is not transient.
     */
    @SerializedName("local_file_path")
    private String localFilePath;
    @SerializedName("CreatedDate")
    private String createdDate;
    /**
     * Kept as an int rather than a boolean and parcelled with writeInt, so whatever number the
     * server sends survives a round trip unchanged.
     */
    @SerializedName("IsIdentificationDocument")
    private int isIdentificationDocument;
    /**
     * False until the server has accepted the document.
     */
    @SerializedName("SyncStatus")
    private boolean syncStatus;

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this constructor
     * is what lets Gson and other callers build an empty instance.
     */
    public AttachFile() {
    }

    /**
     * Reads the values in the order writeToParcel writes them.
     */
    protected AttachFile(Parcel in) {
        this.id = in.readInt();
        this.consumerProductDocumentID = in.readInt();
        this.consumerServiceRequestDocumentID = in.readInt();
        this.consumerProductID = in.readInt();
        this.consumerServiceRequestId = in.readInt();
        this.brandID = in.readInt();
        this.productOfflineID = in.readLong();
        this.pendingDocID = in.readInt();
        // readString gives back null for a string that was written as null, so missing names,
        // paths and dates stay null after unparcelling.
        this.type = in.readString();
        this.filePath = in.readString();
        this.fileName = in.readString();
        this.localFilePath = in.readString();
        this.createdDate = in.readString();
        this.isIdentificationDocument = in.readInt();
        // Any non-zero byte reads as true, although writeToParcel only ever writes 1 or 0.
        this.syncStatus = in.readByte() != 0;
    }

    /**
     * The flags argument is not consulted; every caller gets the same layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.consumerProductDocumentID);
        dest.writeInt(this.consumerServiceRequestDocumentID);
        dest.writeInt(this.consumerProductID);
        dest.writeInt(this.consumerServiceRequestId);
        dest.writeInt(this.brandID);
        dest.writeLong(this.productOfflineID);
        dest.writeInt(this.pendingDocID);
        dest.writeString(this.type);
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
        dest.writeString(this.localFilePath);
        dest.writeString(this.createdDate);
        dest.writeInt(this.isIdentificationDocument);
        dest.writeByte(this.syncStatus ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors; only numbers and strings are written.
        return 0;
    }

    /**
     * Android looks the factory up by this exact public static name; newArray returns a typed
     * array whose slots are all null.
     */
    public static final Creator<AttachFile> CREATOR = new Creator<AttachFile>() {
        @Override
        public AttachFile createFromParcel(Parcel source) {
            return new AttachFile(source);
        }

        @Override
        public AttachFile[] newArray(int size) {
            return new AttachFile[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getConsumerProductDocumentID() {
        return consumerProductDocumentID;
    }

    public void setConsumerProductDocumentID(int consumerProductDocumentID) {
        this.consumerProductDocumentID = consumerProductDocumentID;
    }

    public int getConsumerServiceRequestDocumentID() {
        return consumerServiceRequestDocumentID;
    }

    public void setConsumerServiceRequestDocumentID(int consumerServiceRequestDocumentID) {
        this.consumerServiceRequestDocumentID = consumerServiceRequestDocumentID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public int getConsumerServiceRequestId() {
        return consumerServiceRequestId;
    }

    public void setConsumerServiceRequestId(int consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public long getProductOfflineID() {
        return productOfflineID;
    }

    public void setProductOfflineID(long productOfflineID) {
        this.productOfflineID = productOfflineID;
    }

    public int getPendingDocID() {
        return pendingDocID;
    }

    public void setPendingDocID(int pendingDocID) {
        this.pendingDocID = pendingDocID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getIsIdentificationDocument() {
        return isIdentificationDocument;
    }

    public void setIsIdentificationDocument(int isIdentificationDocument) {
        this.isIdentificationDocument = isIdentificationDocument;
    }

    /**
     * Named getSyncStatus rather than isSyncStatus; it is false for an instance built in the app
     * until the setter is called.
     */
    public boolean getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(boolean syncStatus) {
        this.syncStatus = syncStatus;
    }
}
