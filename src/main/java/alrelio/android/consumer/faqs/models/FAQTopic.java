/*
 * Groups a named set of FAQQuestion entries with an image link and makes the group Parcelable,
 * with each question's own parcel format nested inside. Writing and reading both go Name,
 * ImageUrl, then the question list, so a change to one side must be made on the other as well.
 */
package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FAQTopic implements Parcelable {

    public final static String TYPE = FAQTopic.class.getSimpleName();

    public static final Creator<FAQTopic> CREATOR = new Creator<FAQTopic>() {
        @Override
        public FAQTopic createFromParcel(Parcel in) {
            return new FAQTopic(in);
        }

        @Override
        public FAQTopic[] newArray(int size) {
            return new FAQTopic[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(ImageUrl);
        // writeTypedList hands each element to FAQQuestion.writeToParcel; a null list is written
        // as a marker and reads back as null, not as an empty list.
        dest.writeTypedList(Content);
    }

    private String Name;

    public FAQTopic(String name) {
        Name = name;
    }

    private String ImageUrl;

    /**
     * Starts empty, so getContent returns null only after setContent(null).
     */
    private ArrayList<FAQQuestion> Content = new ArrayList<>();

    private FAQTopic(Parcel in) {
        Name = in.readString();
        ImageUrl = in.readString();
        Content = in.createTypedArrayList(FAQQuestion.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<FAQQuestion> getContent() {
        return Content;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getName() {
        return Name;
    }

    public void setContent(ArrayList<FAQQuestion> content) {
        Content = content;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setName(String name) {
        Name = name;
    }

}
