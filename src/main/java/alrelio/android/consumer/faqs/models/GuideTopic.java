/*
 * Carries a guide topic's two integer ids, its category, name and image link between Android
 * components as a Parcelable. Fields are written and read in the same order: term_id,
 * term_taxonomy_id, postCategory, name, ImageUrl. The only constructor is private and used by
 * CREATOR; other code changes fields through the setters.
 */
package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideTopic implements Parcelable {

    public final static String TYPE = GuideTopic.class.getSimpleName();

    public static final Creator<GuideTopic> CREATOR = new Creator<GuideTopic>() {
        @Override
        public GuideTopic createFromParcel(Parcel in) {
            return new GuideTopic(in);
        }

        @Override
        public GuideTopic[] newArray(int size) {
            return new GuideTopic[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both ints are read back by position with readInt. Putting a new field between them would
        // shift every later value.
        dest.writeInt(term_id);
        dest.writeInt(term_taxonomy_id);
        dest.writeString(postCategory);
        dest.writeString(name);
        dest.writeString(ImageUrl);
    }

    /**
     * Reached only through CREATOR. There is no type tag to check, so a parcel written in another
     * layout is silently misread.
     */
    private GuideTopic(Parcel in) {
        term_id = in.readInt();
        term_taxonomy_id = in.readInt();
        postCategory = in.readString();
        name = in.readString();
        ImageUrl = in.readString();
    }

    /**
     * None of these fields carry SerializedName annotations. If Gson fills this class, the JSON
     * keys must match these names exactly, including the underscores and the capital letters in
     * ImageUrl.
     */
    private int term_id;
    private int term_taxonomy_id;
    private String postCategory;
    private String name;
    private String ImageUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPostCategory() {
        return postCategory;
    }

    public int getTerm_id() {
        return term_id;
    }

    public int getTerm_taxonomy_id() {
        return term_taxonomy_id;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostCategory(String postCategory) {
        this.postCategory = postCategory;
    }

    public void setTerm_id(int term_id) {
        this.term_id = term_id;
    }

    public void setTerm_taxonomy_id(int term_taxonomy_id) {
        this.term_taxonomy_id = term_taxonomy_id;
    }

}
