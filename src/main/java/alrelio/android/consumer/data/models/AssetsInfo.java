/*
 * Holds a bucket name and a prefix and carries them between Android components as a Parcelable.
 * writeToParcel writes bucketName and then prefix. The private Parcel constructor, reached through
 * CREATOR, reads them back in that order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AssetsInfo implements Parcelable {

    private String bucketName;

    private String prefix;

    public static final Parcelable.Creator<AssetsInfo> CREATOR = new Parcelable.Creator<AssetsInfo>() {
        public AssetsInfo createFromParcel(Parcel source) {
            return new AssetsInfo(source);
        }

        public AssetsInfo[] newArray(int size) {
            return new AssetsInfo[size];
        }
    };

    /**
     * @return The bucketName
     */
    public String getBucketName() {
        return bucketName;
    }

    /**
     * @param bucketName The bucketName
     */
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * @return The prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * @param prefix The prefix
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /*parcelable implementation*/
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bucketName);
            dest.writeString(this.prefix);
    }

    /**
     * Declaring this private constructor removes the implicit no-argument one, so code outside the
     * class cannot create an AssetsInfo with new. Parcel-based instances come through CREATOR.
     */
    private AssetsInfo(Parcel in) {
        this.bucketName = in.readString();
        this.prefix = in.readString();
    }
}
