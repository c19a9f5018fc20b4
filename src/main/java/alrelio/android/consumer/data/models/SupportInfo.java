/*
 * Holds support contact details: a contact name, a name, and arrays of emails, email ids and
 * contact numbers, passed between Android components as a Parcelable. There is no public
 * constructor. The protected one reads the five fields from a Parcel in the order writeToParcel
 * writes them, and CREATOR calls it.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SupportInfo implements Parcelable {

    public static final Creator<SupportInfo> CREATOR = new Creator<SupportInfo>() {
        @Override
        public SupportInfo createFromParcel(Parcel in) {
            return new SupportInfo(in);
        }

        @Override
        public SupportInfo[] newArray(int size) {
            return new SupportInfo[size];
        }
    };
    private String ContactName;
    private String Name;
    private String[] Email;
    private String[] EmailID;
    private String[] ContactNumber;

    protected SupportInfo(Parcel in) {
        ContactName = in.readString();
        Name = in.readString();
        // createStringArray returns a new array, or null where writeStringArray was given null.
        Email = in.createStringArray();
        EmailID = in.createStringArray();
        ContactNumber = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ContactName);
        dest.writeString(Name);
        dest.writeStringArray(Email);
        dest.writeStringArray(EmailID);
        dest.writeStringArray(ContactNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContactName() {
        return ContactName;
    }

    /**
     * Returns the stored array itself, not a copy, so edits to its elements change this object;
     * the other array getters do the same.
     */
    public String[] getContactNumber() {
        return ContactNumber;
    }

    public String[] getEmail() {
        return Email;
    }

    public String[] getEmailID() {
        return EmailID;
    }

    public String getName() {
        return Name;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public void setContactNumber(String[] contactNumber) {
        ContactNumber = contactNumber;
    }

    public void setEmail(String[] email) {
        Email = email;
    }

    public void setEmailID(String[] emailID) {
        EmailID = emailID;
    }

    public void setName(String name) {
        Name = name;
    }
}
