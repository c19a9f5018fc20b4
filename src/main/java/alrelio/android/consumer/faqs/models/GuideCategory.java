/*
 * Describes a guide subcategory with its link, a post count and its GuidePost list. Gson fills it
 * from JSON, and it moves between components as a Parcelable. The JSON key SubCategory maps to
 * subCategory through the annotation, and the other fields use their own names as keys. Parcel
 * order on both sides is subCategory, SubcategoryURL, PostCount, posts.
 */
package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GuideCategory implements Parcelable {

    public final static String TYPE = GuideCategory.class.getSimpleName();

    public static final Creator<GuideCategory> CREATOR = new Creator<GuideCategory>() {
        @Override
        public GuideCategory createFromParcel(Parcel in) {
            return new GuideCategory(in);
        }

        @Override
        public GuideCategory[] newArray(int size) {
            return new GuideCategory[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subCategory);
        dest.writeString(SubcategoryURL);
        // PostCount is stored apart from posts, so it need not equal posts.size(); nothing here
        // keeps the two in step.
        dest.writeInt(PostCount);
        dest.writeTypedList(posts);
    }

    /**
     * Called only from CREATOR. Each post is rebuilt through GuidePost.CREATOR, so the two
     * classes' parcel formats nest and must stay compatible.
     */
    private GuideCategory(Parcel in) {
        subCategory = in.readString();
        SubcategoryURL = in.readString();
        PostCount = in.readInt();
        posts = in.createTypedArrayList(GuidePost.CREATOR);
    }

    @SerializedName("SubCategory")
    private String subCategory;

    private String SubcategoryURL;

    private int PostCount;

    /**
     * Stays null if the JSON has no posts key, and a null list stays null through a parcel round
     * trip.
     */
    private ArrayList<GuidePost> posts;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPostCount() {
        return PostCount;
    }

    public ArrayList<GuidePost> getPosts() {
        return posts;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getSubcategoryURL() {
        return SubcategoryURL;
    }

    public void setPostCount(int postCount) {
        PostCount = postCount;
    }

    public void setPosts(ArrayList<GuidePost> posts) {
        this.posts = posts;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubcategoryURL(String subcategoryURL) {
        SubcategoryURL = subcategoryURL;
    }

}
