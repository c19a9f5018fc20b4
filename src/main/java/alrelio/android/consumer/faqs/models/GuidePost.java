/*
 * Holds one guide post (title, body, id, tags, status and guid) as read from JSON by Gson and
 * carried between components as a Parcelable. Four fields take their JSON keys from SerializedName
 * annotations, while ID, postTags and guid use their field names. All seven fields are written and
 * read in one fixed order, so the Parcel constructor and writeToParcel must change together.
 * Appending a field to one side only shifts nothing earlier, but inserting one shifts every later
 * value.
 */
package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GuidePost implements Parcelable {

    public final static String TYPE = GuidePost.class.getSimpleName();

    public static final Creator<GuidePost> CREATOR = new Creator<GuidePost>() {
        @Override
        public GuidePost createFromParcel(Parcel in) {
            return new GuidePost(in);
        }

        @Override
        public GuidePost[] newArray(int size) {
            return new GuidePost[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(postContent);
        dest.writeString(postTitle);
        dest.writeInt(ID);
        // writeStringList keeps element order and null entries; a null list reads back as null
        // from createStringArrayList.
        dest.writeStringList(postTags);
        dest.writeInt(postStatusID);
        dest.writeString(postStatus);
        dest.writeString(guid);
    }

    /**
     * Protected, so a subclass may call it to read these seven fields before reading its own.
     */
    protected GuidePost(Parcel in) {
        postContent = in.readString();
        postTitle = in.readString();
        ID = in.readInt();
        postTags = in.createStringArrayList();
        postStatusID = in.readInt();
        postStatus = in.readString();
        guid = in.readString();
    }

    @SerializedName("post_content")
    private String postContent;

    @SerializedName("post_title")
    private String postTitle;

    /**
     * An int, so a post whose JSON lacks this key gets 0 rather than null.
     */
    private int ID;

    private ArrayList<String> postTags;

    /**
     * The numeric status travels next to the postStatus text; both are parcelled independently and
     * nothing ties one to the other.
     */
    @SerializedName("PostStatusID")
    private int postStatusID;

    @SerializedName("PostStatus")
    private String postStatus;

    private String guid;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGuid() {
        return guid;
    }

    public int getID() {
        return ID;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getPostStatus() {
        return postStatus;
    }

    public int getPostStatusID() {
        return postStatusID;
    }

    public ArrayList<String> getPostTags() {
        return postTags;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setPostStatus(String postStatus) {
        this.postStatus = postStatus;
    }

    public void setPostStatusID(int postStatusID) {
        this.postStatusID = postStatusID;
    }

    public void setPostTags(ArrayList<String> postTags) {
        this.postTags = postTags;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

}
