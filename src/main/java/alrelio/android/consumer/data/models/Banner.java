/*
 * Plain Parcelable holder for a post id, two image strings, an action and its URL, with no JSON
 * annotations. It starts empty and is filled through setters, or rebuilt from a Parcel by CREATOR.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner  implements Parcelable{

    private int postId;
    private String localImage;
    private String postImage;
    private String action;
    private String actionURL;

    /**
     * Leaves postId at 0 and every string null.
     */
    public Banner() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is one int and then four strings, and the Parcel constructor reads them
        // in the same order. A new field must go at the same position in both methods.
        dest.writeInt(postId);
        dest.writeString(localImage);
        dest.writeString(postImage);
        dest.writeString(action);
        dest.writeString(actionURL);
    }

    protected Banner(Parcel in) {
        this.postId = in.readInt();
        this.localImage = in.readString();
        this.postImage = in.readString();
        this.action = in.readString();
        this.actionURL = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild Banners and typed arrays
     * of them.
     */
    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    public String getAction() {
        return action;
    }

    public String getActionURL() {
        return actionURL;
    }

    public String getLocalImage() {
        return localImage;
    }

    public int getPostId() {
        return postId;
    }

    public String getPostImage() {
        return postImage;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setPostImage(String postImage) {
        this.postImage = postImage;
    }
}
