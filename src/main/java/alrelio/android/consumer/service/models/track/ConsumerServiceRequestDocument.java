/*
 * Holds one document record attached to a consumer service request and carries it between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must handle the
 * same nine fields in the same order, and CREATOR calls that constructor to rebuild an instance.
 * The four Object-typed fields are not part of the parcel, so a copy rebuilt from a Parcel has
 * FileName, MetaField, DocDetails and PendingDocID as null whatever the original held.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsumerServiceRequestDocument implements Parcelable {

    private int ConsumerServiceRequestDocumentID;
    private int ConsumerServiceRequestID;
    private String Type;
    private String FilePath;
    /**
     * Typed as Object, so its shape is whatever the caller or deserializer supplies; the parcel
     * code never writes it.
     */
    private Object FileName;
    private Object MetaField;
    private boolean IsActive;
    private String Tag;
    private Object DocDetails;
    private int DocumentID;
    private Object PendingDocID;
    private String CreatedDate;
    /**
     * Travels through Parcel.writeBoolean and readBoolean, unlike IsActive, which is sent as a
     * single byte.
     */
    private boolean imageFilePathUpdatePending;

    /**
     * The platform uses this to rebuild instances; createFromParcel hands the Parcel to the
     * private constructor, and newArray only allocates an array of null slots.
     */
    public static final Creator<ConsumerServiceRequestDocument> CREATOR = new Creator<ConsumerServiceRequestDocument>() {
        @Override
        public ConsumerServiceRequestDocument createFromParcel(Parcel in) {
            return new ConsumerServiceRequestDocument(in);
        }

        @Override
        public ConsumerServiceRequestDocument[] newArray(int size) {
            return new ConsumerServiceRequestDocument[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Each write here has a matching read at the same position in the Parcel constructor;
        // adding, dropping or reordering one write without its read makes every later value come
        // from the wrong slot.
        dest.writeInt(ConsumerServiceRequestDocumentID);
        dest.writeInt(ConsumerServiceRequestID);


        dest.writeString(Type);
        dest.writeString(FilePath);
        // True becomes byte 1 and false byte 0; the constructor turns any nonzero byte back into
        // true.
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeString(Tag);
        dest.writeInt(DocumentID);
        dest.writeString(CreatedDate);
        // Parcel.writeBoolean is a platform method from API level 29; its matching read is the
        // last step of the Parcel constructor.
        dest.writeBoolean(imageFilePathUpdatePending);
    }





    /**
     * Leaves every int at 0, every boolean false and every reference null, for the setters to fill
     * in.
     */
    public ConsumerServiceRequestDocument() {

    }

    /**
     * Assigns every field, including the Object-typed ones; the fileDetails argument is stored in
     * FileName.
     */
    public ConsumerServiceRequestDocument(int consumerServiceRequestDocumentID, int consumerServiceRequestID, String type,
                                          String filePath, Object fileDetails, Object metaField,
                                          boolean isActive, String tag, Object docDetails,
                                          int documentID, Object pendingDocID, String createdDate, boolean imageFilePathUpdatePending) {
        ConsumerServiceRequestDocumentID = consumerServiceRequestDocumentID;
        ConsumerServiceRequestID = consumerServiceRequestID;
        Type = type;
        FilePath = filePath;
        FileName = fileDetails;
        MetaField = metaField;
        IsActive = isActive;
        Tag = tag;
        DocDetails = docDetails;
        DocumentID = documentID;
        PendingDocID = pendingDocID;
        CreatedDate = createdDate;
        this.imageFilePathUpdatePending = imageFilePathUpdatePending;
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; fields it does not read keep
     * their defaults, so the Object-typed fields stay null.
     */
    private ConsumerServiceRequestDocument(Parcel in) {
        ConsumerServiceRequestDocumentID = in.readInt();
        ConsumerServiceRequestID = in.readInt();
        Type = in.readString();
        FilePath = in.readString();
        IsActive = in.readByte() != 0;
        Tag = in.readString();
        DocumentID = in.readInt();
        CreatedDate = in.readString();
        imageFilePathUpdatePending = in.readBoolean();

    }

    public int getConsumerServiceRequestDocumentID() {
        return ConsumerServiceRequestDocumentID;
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public Object getDocDetails() {
        return DocDetails;
    }

    public int getDocumentID() {
        return DocumentID;
    }

    /**
     * Returns what the full constructor's fileDetails argument or setFileName stored, or null
     * after a parcel round trip.
     */
    public Object getFileName() {
        return FileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public Object getMetaField() {
        return MetaField;
    }

    public Object getPendingDocID() {
        return PendingDocID;
    }

    public String getTag() {
        return Tag;
    }

    public String getType() {
        return Type;
    }

    public boolean isActive() {
        return IsActive;
    }

    public boolean isImageFilePathUpdatePending() {
        return imageFilePathUpdatePending;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public void setConsumerServiceRequestDocumentID(int consumerServiceRequestDocumentID) {
        ConsumerServiceRequestDocumentID = consumerServiceRequestDocumentID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setDocDetails(Object docDetails) {
        DocDetails = docDetails;
    }

    public void setDocumentID(int documentID) {
        DocumentID = documentID;
    }

    public void setFileName(Object fileName) {
        FileName = fileName;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public void setImageFilePathUpdatePending(boolean imageFilePathUpdatePending) {
        this.imageFilePathUpdatePending = imageFilePathUpdatePending;
    }

    public void setMetaField(Object metaField) {
        MetaField = metaField;
    }

    public void setPendingDocID(Object pendingDocID) {
        PendingDocID = pendingDocID;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public void setType(String type) {
        Type = type;
    }
}
