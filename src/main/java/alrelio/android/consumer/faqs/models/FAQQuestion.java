/*
 * Holds one FAQ entry (name, description, link) plus a UI expand flag, and moves it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor go through the
 * fields in the same order, Name then Url then Description. If one side changes and the other does
 * not, values land in the wrong fields.
 */
package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class FAQQuestion implements Parcelable {

    /**
     * Resolves to the simple class name "FAQQuestion", usable as a tag or key.
     */
    public final static String TYPE = FAQQuestion.class.getSimpleName();

    public static final Creator<FAQQuestion> CREATOR = new Creator<FAQQuestion>() {
        @Override
        public FAQQuestion createFromParcel(Parcel in) {
            return new FAQQuestion(in);
        }

        @Override
        public FAQQuestion[] newArray(int size) {
            return new FAQQuestion[size];
        }
    };

    private String Name;
    private String Description;

    private String Url;

    /**
     * Not written to the parcel, so a copy rebuilt through CREATOR starts collapsed (false).
     */
    private boolean isExpanded = false;

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Url);
        dest.writeString(Description);
    }

    public FAQQuestion(@NonNull Parcel in) {
        Name = in.readString();
        Url = in.readString();
        Description = in.readString();
    }

    /**
     * Leaves every string null and isExpanded false; values come from the setters.
     */
    public FAQQuestion() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return Description;
    }

    public String getName() {
        return Name;
    }

    public String getUrl() {
        return Url;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
