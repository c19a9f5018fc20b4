/*
 * Carries one document record (pending-document and request ids, submitter, remark, timestamps, a
 * list of ConsumerServiceRequestDocument entries and one nested Document) and flattens it to an
 * Android Parcel and back. writeToParcel and the private Parcel constructor must touch the fields
 * in exactly the same sequence, because a Parcel stores no field names. CREATOR is the entry point
 * the platform uses to rebuild instances.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.user.profile.documents.models.Document;

public class DocumentResponse implements Parcelable {
    /**
     * The platform looks this field up by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<DocumentResponse> CREATOR = new Creator<DocumentResponse>() {
        @Override
        public DocumentResponse createFromParcel(Parcel in) {
            return new DocumentResponse(in);
        }

        @Override
        public DocumentResponse[] newArray(int size) {
            return new DocumentResponse[size];
        }
    };
    private int PendingDocID;
    private int ConsumerServiceRequestID;
    private int DocumentID;
    private String SubmitBy;
    /**
     * Held as an int rather than a boolean, and parcelled with writeInt and readInt to match.
     */
    private int IsPendingDocument;
    private String Remark;
    private String UpdatedDate;
    private String CreatedDate;
    /**
     * Starts empty so a freshly built object returns a non-null list. The setter and the parcel
     * constructor can both replace it, and the constructor replaces it with null when a null list
     * was written.
     */
    private ArrayList<ConsumerServiceRequestDocument> consumerServicerequestDocuments = new ArrayList<>();
    private Document document;

    public DocumentResponse(){

    }

    /**
     * Reads in the write order. Swapping two int reads, say DocumentID and
     * ConsumerServiceRequestID, would not fail but would silently exchange their values.
     */
    private DocumentResponse(Parcel in) {
        PendingDocID = in.readInt();
        ConsumerServiceRequestID = in.readInt();
        DocumentID = in.readInt();
        SubmitBy = in.readString();
        IsPendingDocument = in.readInt();
        Remark = in.readString();
        UpdatedDate = in.readString();
        CreatedDate = in.readString();
        consumerServicerequestDocuments = in.createTypedArrayList(ConsumerServiceRequestDocument.CREATOR);
        // The Document class loader is passed so the platform can resolve the class name that
        // writeParcelable stored. A null document comes back as null.
        document = in.readParcelable(Document.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PendingDocID);
        dest.writeInt(ConsumerServiceRequestID);
        dest.writeInt(DocumentID);
        dest.writeString(SubmitBy);
        dest.writeInt(IsPendingDocument);
        dest.writeString(Remark);
        dest.writeString(UpdatedDate);
        dest.writeString(CreatedDate);
        dest.writeTypedList(consumerServicerequestDocuments);
        dest.writeParcelable(document, flags);
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    /**
     * Returns the live list, so changes made by the caller alter this object.
     */
    public ArrayList<ConsumerServiceRequestDocument> getConsumerServicerequestDocuments() {
        return consumerServicerequestDocuments;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public Document getDocument() {
        return document;
    }

    public int getDocumentID() {
        return DocumentID;
    }

    public int getIsPendingDocument() {
        return IsPendingDocument;
    }

    public int getPendingDocID() {
        return PendingDocID;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSubmitBy() {
        return SubmitBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    public void setConsumerServicerequestDocuments(ArrayList<ConsumerServiceRequestDocument> consumerServicerequestDocuments) {
        this.consumerServicerequestDocuments = consumerServicerequestDocuments;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public void setDocumentID(int documentID) {
        DocumentID = documentID;
    }

    public void setIsPendingDocument(int isPendingDocument) {
        IsPendingDocument = isPendingDocument;
    }

    public void setPendingDocID(int pendingDocID) {
        PendingDocID = pendingDocID;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSubmitBy(String submitBy) {
        SubmitBy = submitBy;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }
}
