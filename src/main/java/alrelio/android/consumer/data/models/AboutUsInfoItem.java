/*
 * Carries one about-us entry (title, type, group type, link, two images, phone numbers and emails)
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the private Parcel constructor, reached through CREATOR, reads them back in that same order.
 * getImageURL decides which of the two images to show and prefers titleImage.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AboutUsInfoItem implements Parcelable {

    private String title;
    private String type;
    private String groupType;
    private String link;
    private String image;
    private String titleImage;
    /**
     * Starts as an empty list because the Parcel constructor fills it in place with readList
     * instead of assigning a new list. email has no default, so it can stay null.
     */
    private List<Long> phone = new ArrayList<>();
    private List<String> email;
    public static final Parcelable.Creator<AboutUsInfoItem> CREATOR = new Parcelable.Creator<AboutUsInfoItem>() {
        public AboutUsInfoItem createFromParcel(Parcel source) {
            return new AboutUsInfoItem(source);
        }

        public AboutUsInfoItem[] newArray(int size) {
            return new AboutUsInfoItem[size];
        }
    };

    public List<String> getEmail() {
        return this.email;
    }

    public String getGroupType() {
        return this.groupType;
    }

    public String getImage() {
        return this.image;
    }

    public String getImageURL() {
        // Returns titleImage when it is non-null and non-empty, otherwise image, which may itself
        // be null. For example, titleImage "" and image "a.png" gives "a.png".
        return !TextUtils.isEmpty(this.titleImage) ? this.titleImage : this.image;
    }

    public String getLink() {
        return this.link;
    }

    public List<Long> getPhone() {
        return this.phone;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleImage() {
        return this.titleImage;
    }

    public String getType() {
        return this.type;
    }

    public void setEmail(List<String> email) {
        this.email = email;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPhone(List<Long> phone) {
        this.phone = phone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order is title, type, groupType, link, email, image, titleImage, phone. The constructor below
     * reads in this same order, so a field added here must be added there at the same position.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.groupType);
        dest.writeString(this.link);
        // A null email list is allowed here, and createStringArrayList on the reading side gives
        // null back for it.
        dest.writeStringList(this.email);
        dest.writeString(this.image);
        dest.writeString(this.titleImage);
        dest.writeList(this.phone);
    }

    private AboutUsInfoItem(Parcel in) {
        this.title = in.readString();
        this.type = in.readString();
        this.groupType = in.readString();
        this.link = in.readString();
        this.email = in.createStringArrayList();
        this.image = in.readString();
        this.titleImage = in.readString();
        // readList appends into the existing phone list, so it depends on the field initialiser
        // having already created that list before the constructor body runs.
        in.readList(this.phone, Long.class.getClassLoader());
    }
}
