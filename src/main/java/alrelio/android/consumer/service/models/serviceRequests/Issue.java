/*
 * Holds one selectable product issue as a Parcelable bean. It carries the server's text fields
 * alongside the UI state flags isSelected and span, and both kinds of field travel through a
 * parcel. getDisplayText chooses which text to show, and writeToParcel and the Parcel constructor
 * handle the nine fields in the same order.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Issue implements Parcelable {
    public static final Creator<Issue> CREATOR = new Creator<Issue>() {
        @Override
        public Issue createFromParcel(Parcel in) {
            return new Issue(in);
        }

        @Override
        public Issue[] newArray(int size) {
            return new Issue[size];
        }
    };
    private int ProductSubCategoryIssueID;
    /**
     * The field shares its name with the class; inside this class the bare name Issue in an
     * expression refers to this String.
     */
    private String Issue;
    private String IssueText;
    private String DisplayText;
    private int IssueLevel;
    private String Category;
    private int FrequentIssue;
    private boolean isSelected;
    private int span;

    /**
     * Sets only the Issue text and leaves every other field at 0, false or null. getDisplayText
     * then falls through to this value.
     */
    public Issue(String issue) {
        Issue = issue;
    }

    /**
     * Returns the first non-empty of DisplayText, IssueText and Issue, or "" when all three are
     * empty. For example, DisplayText null, IssueText "" and Issue "Screen" gives "Screen".
     * Because TextUtils.isEmpty treats null and "" alike, the result is never null.
     */
    public String getDisplayText() {
        return !TextUtils.isEmpty(DisplayText) ? DisplayText : !TextUtils.isEmpty(IssueText) ? IssueText : !TextUtils.isEmpty(Issue) ? Issue : "";
    }

    public int getProductSubCategoryIssueID() {
        return ProductSubCategoryIssueID;
    }

    public void setProductSubCategoryIssueID(int productSubCategoryIssueID) {
        ProductSubCategoryIssueID = productSubCategoryIssueID;
    }

    public String getIssue() {
        return Issue;
    }

    public void setIssue(String issue) {
        Issue = issue;
    }

    public String getIssueText() {
        return IssueText;
    }

    public void setIssueText(String issueText) {
        IssueText = issueText;
    }

    public int getIssueLevel() {
        return IssueLevel;
    }

    public void setIssueLevel(int issueLevel) {
        IssueLevel = issueLevel;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public int getFrequentIssue() {
        return FrequentIssue;
    }

    public void setFrequentIssue(int frequentIssue) {
        FrequentIssue = frequentIssue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must stay matched with the Parcel constructor. isSelected is a single byte, 1 or 0,
     * and span comes last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ProductSubCategoryIssueID);
        dest.writeString(this.Issue);
        dest.writeString(this.IssueText);
        dest.writeString(this.DisplayText);
        dest.writeInt(this.IssueLevel);
        dest.writeString(this.Category);
        dest.writeInt(this.FrequentIssue);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.span);
    }

    /**
     * Leaves every field at its Java default, which lets Gson or calling code create an empty
     * issue and fill it through the setters.
     */
    public Issue() {
    }

    protected Issue(Parcel in) {
        this.ProductSubCategoryIssueID = in.readInt();
        this.Issue = in.readString();
        this.IssueText = in.readString();
        this.DisplayText = in.readString();
        this.IssueLevel = in.readInt();
        this.Category = in.readString();
        this.FrequentIssue = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.span = in.readInt();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setDisplayText(String displayText) {
        DisplayText = displayText;
    }

    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }
}
