/*
 * Data model for one document category, filled from JSON through the Gson field names and passed
 * between Android components as a Parcelable. The category carries its type label, help text, an
 * add-more flag, an id, a URL and an extension, plus a list of UserDocument entries that are
 * parcelled inside it through UserDocument.CREATOR.
 */
package alrelio.android.consumer.user.profile.documents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Document implements Parcelable {

    /**
     * Gson uses the public no-arg constructor, so "Other" stays when the JSON has no DocumentType
     * key.
     */
    @SerializedName("DocumentType")
    private String documentType = "Other";

    @SerializedName("HelpText")
    private String helpText;


    @SerializedName("AllowMoreAddition")
    private boolean allowMoreAddition;

    @SerializedName("Documents")
    private ArrayList<UserDocument> documents = null;

    @SerializedName("DocumentID")
    private int documentId;

    @SerializedName("DocumentUrl")
    private String documentUrl;

    @SerializedName("DocumentExtension")
    private String documentExtension;

    public Document() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in Document(Parcel) field for field, or
        // later values are read into the wrong fields.
        dest.writeString(documentType);
        dest.writeString(helpText);
        // The boolean goes out as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (allowMoreAddition ? 1 : 0));
        // A null list is written as a null marker, so createTypedArrayList gives back null rather
        // than an empty list.
        dest.writeTypedList(documents);
        dest.writeInt(documentId);
        dest.writeString(documentUrl);
        dest.writeString(documentExtension);
    }

    protected Document(Parcel in) {
        documentType = in.readString();
        helpText = in.readString();
        allowMoreAddition = in.readByte() != 0;
        documents = in.createTypedArrayList(UserDocument.CREATOR);
        documentId = in.readInt();
        documentUrl = in.readString();
        documentExtension = in.readString();
    }

    public static final Parcelable.Creator<Document> CREATOR = new Parcelable.Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };

    public String getDocumentType() {
        return documentType;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public ArrayList<UserDocument> getDocuments() {
        return documents;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }
}
