/*
 * Describes one file attached to a consumer service request (its document id, request id, file
 * name, meta field, type and path) and moves it through an Android Parcel. The only constructor
 * takes a Parcel and is protected, so Java adds no default constructor. Code outside the package
 * and its subclasses therefore gets instances through CREATOR, then changes fields with the
 * setters.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Document implements Parcelable {

    private int ConsumerServiceRequestDocumentID;
    private int ConsumerServiceRequestID;
    private String FileName;
    private String MetaField;
    private String Type;
    private String FilePath;

    /**
     * Reads two ints and then four strings, in the same order writeToParcel writes them.
     */
    protected Document(Parcel in) {
        ConsumerServiceRequestDocumentID = in.readInt();
        ConsumerServiceRequestID = in.readInt();
        FileName = in.readString();
        MetaField = in.readString();
        Type = in.readString();
        FilePath = in.readString();
    }

    /**
     * The layout is ConsumerServiceRequestDocumentID and ConsumerServiceRequestID, then FileName,
     * MetaField, Type and FilePath as strings. Any of the strings may be null, because writeString
     * and readString carry null across unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ConsumerServiceRequestDocumentID);
        dest.writeInt(ConsumerServiceRequestID);
        dest.writeString(FileName);
        dest.writeString(MetaField);
        dest.writeString(Type);
        dest.writeString(FilePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a Document by calling the Parcel constructor; newArray returns an array of null
     * slots of the requested size.
     */
    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };

    /**
     *
     * @return
     * The ConsumerServiceRequestDocumentID
     */
    public int getConsumerServiceRequestDocumentID() {
        return ConsumerServiceRequestDocumentID;
    }

    /**
     *
     * @param ConsumerServiceRequestDocumentID
     * The ConsumerServiceRequestDocumentID
     */
    public void setConsumerServiceRequestDocumentID(int ConsumerServiceRequestDocumentID) {
        // Setters store values unchecked, and ids are not tested for zero or negative values.
        this.ConsumerServiceRequestDocumentID = ConsumerServiceRequestDocumentID;
    }

    /**
     *
     * @return
     * The ConsumerServiceRequestID
     */
    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    /**
     *
     * @param ConsumerServiceRequestID
     * The ConsumerServiceRequestID
     */
    public void setConsumerServiceRequestID(int ConsumerServiceRequestID) {
        this.ConsumerServiceRequestID = ConsumerServiceRequestID;
    }

    /**
     *
     * @return
     * The FileName
     */
    public String getFileName() {
        return FileName;
    }

    /**
     *
     * @param FileName
     * The FileName
     */
    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    /**
     *
     * @return
     * The MetaField
     */
    public String getMetaField() {
        return MetaField;
    }

    /**
     *
     * @param MetaField
     * The MetaField
     */
    public void setMetaField(String MetaField) {
        this.MetaField = MetaField;
    }

    /**
     *
     * @return
     * The Type
     */
    public String getType() {
        return Type;
    }

    /**
     *
     * @param Type
     * The Type
     */
    public void setType(String Type) {
        this.Type = Type;
    }

    /**
     *
     * @return
     * The FilePath
     */
    public String getFilePath() {
        return FilePath;
    }

    /**
     *
     * @param FilePath
     * The FilePath
     */
    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }
}
