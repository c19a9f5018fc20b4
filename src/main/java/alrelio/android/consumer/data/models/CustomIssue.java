/*
 * Pairs a product subcategory issue ID with its issue text, and can travel as a Parcel holding an
 * int followed by a string.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomIssue implements Parcelable {
    private int ProductSubCategoryIssueID;
    private String IssueText;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ProductSubCategoryIssueID);
        dest.writeString(IssueText);
    }

    public CustomIssue() {

    }

    /**
     * Private, so it is reached only through CREATOR. It reads the int then the string, matching
     * writeToParcel.
     */
    private CustomIssue(Parcel in) {
        ProductSubCategoryIssueID = in.readInt();
        IssueText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIssueText() {
        return IssueText;
    }

    public int getProductSubCategoryIssueID() {
        return ProductSubCategoryIssueID;
    }

    public void setIssueText(String issueText) {
        IssueText = issueText;
    }

    public void setProductSubCategoryIssueID(int productSubCategoryIssueID) {
        ProductSubCategoryIssueID = productSubCategoryIssueID;
    }

    public static final Creator<CustomIssue> CREATOR = new Creator<CustomIssue>() {
        @Override
        public CustomIssue createFromParcel(Parcel in) {
            return new CustomIssue(in);
        }

        @Override
        public CustomIssue[] newArray(int size) {
            return new CustomIssue[size];
        }
    };
}
