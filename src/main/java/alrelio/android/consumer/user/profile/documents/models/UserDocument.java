/*
 * Data model for one uploaded file of a user, filled from JSON through the Gson field names and
 * parcelled so it can travel inside a Document's list. writeToParcel and CREATOR.createFromParcel
 * move thirteen fields with writeValue/readValue in one fixed order, and the two must stay in
 * step. Only a few fields have getters; the rest are set by Gson or by CREATOR.
 */
package alrelio.android.consumer.user.profile.documents.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserDocument implements Parcelable {

    @SerializedName("ButtonText")
    private String buttonText;

    @SerializedName("DocumentID")
    private int documentId;

    private String description;

    @SerializedName("UserDocumentID")
    private int userDocumentId;

    /**
     * Active and Archived are held as ints, not booleans, and are parcelled as boxed Integers.
     */
    @SerializedName("Active")
    private int active;

    @SerializedName("Archived")
    private int archived;

    @SerializedName("ContentType")
    private String contentType;

    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("FileName")
    private String fileName;

    @SerializedName("FilePath")
    private String filePath;

    @SerializedName("UpdatedDate")
    private String updatedDate;

    @SerializedName("Url")
    private String url;

    @SerializedName("UserReferenceID")
    private int userReferenceId;

    @SerializedName("UserReferenceType")
    private String userReferenceType;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue prefixes each value with a type tag and boxes ints to Integer; null Strings are
     * allowed and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with createFromParcel: adding, removing or reordering a field
        // must be done in both places, or a value lands in the wrong field or a cast fails.
        dest.writeValue(this.documentId);
        dest.writeValue(this.buttonText);
        dest.writeValue(this.userDocumentId);
        dest.writeValue(this.contentType);
        dest.writeValue(this.filePath);
        dest.writeValue(this.fileName);
        dest.writeValue(this.url);
        dest.writeValue(this.userReferenceId);
        dest.writeValue(this.userReferenceType);
        dest.writeValue(this.active);
        dest.writeValue(this.archived);
        dest.writeValue(this.createdDate);
        dest.writeValue(this.updatedDate);
    }

    /**
     * CREATOR is nested in the class, so it can use the implicit no-arg constructor and then set
     * the private fields directly.
     */
    public static final Parcelable.Creator<UserDocument> CREATOR = new Parcelable.Creator<UserDocument>() {
        @Override
        public UserDocument createFromParcel(Parcel in) {
            UserDocument userDocument = new UserDocument();
            // int.class.getClassLoader() is null, which is enough because Integer and String are
            // platform classes; the Object from readValue is cast to Integer and unboxed to int.
            userDocument.documentId = (int) in.readValue(int.class.getClassLoader());
            userDocument.buttonText = (String) in.readValue(String.class.getClassLoader());
            userDocument.userDocumentId = (int) in.readValue(int.class.getClassLoader());
            userDocument.contentType = (String) in.readValue(String.class.getClassLoader());
            userDocument.filePath = (String) in.readValue(String.class.getClassLoader());
            userDocument.fileName = (String) in.readValue(String.class.getClassLoader());
            userDocument.url = (String) in.readValue(String.class.getClassLoader());
            userDocument.userReferenceId = (int) in.readValue(int.class.getClassLoader());
            userDocument.userReferenceType = (String) in.readValue(String.class.getClassLoader());
            userDocument.active = (int) in.readValue(int.class.getClassLoader());
            userDocument.archived = (int) in.readValue(int.class.getClassLoader());
            userDocument.createdDate = (String) in.readValue(String.class.getClassLoader());
            // The dates stay as the raw strings from the JSON; nothing here parses them.
            userDocument.updatedDate = (String) in.readValue(String.class.getClassLoader());
            return userDocument;
        }

        @Override
        public UserDocument[] newArray(int size) {
            return new UserDocument[size];
        }

    };

    public String getButtonText() {
        return buttonText;
    }

    public int getDocumentId() {
        return documentId;
    }

    public String getDescription() {
        return description;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getUserDocumentId() {
        return userDocumentId;
    }

}
