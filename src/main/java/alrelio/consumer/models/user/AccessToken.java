/*
 * Access-token model that Gson can fill from JSON and Android can pass between components as a
 * Parcelable. writeToParcel and the Parcel constructor move the four fields in the same fixed
 * order, and CREATOR uses that constructor to rebuild tokens.
 */
package alrelio.consumer.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccessToken implements Parcelable {

    /**
     * Gson accepts either "id" or "ID" when reading; ttl below works the same way with "ttl" and
     * "TTL".
     */
    @SerializedName(value = "id", alternate = {"ID"})
    private String id;

    @SerializedName(value = "ttl", alternate = {"TTL"})
    private int ttl;
    /**
     * Without annotations, created and eId are matched by their field names.
     */
    private String created;
    private int eId;

    public AccessToken() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is string, int, string, int; the Parcel constructor must read in exactly this
        // order or values land in the wrong fields.
        dest.writeString(id);
        dest.writeInt(ttl);
        dest.writeString(created);
        dest.writeInt(eId);
    }

    protected AccessToken(Parcel in) {
        this.id = in.readString();
        this.ttl = in.readInt();
        this.created = in.readString();
        this.eId = in.readInt();
    }

    public static final Parcelable.Creator<AccessToken> CREATOR = new Parcelable.Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel source) {
            return new AccessToken(source);
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };

    public String getCreated() {
        return created;
    }

    @SuppressWarnings("unused")
    public int getEId() {
        return eId;
    }

    public String getId() {
        return id;
    }

    public int getTtl() {
        return ttl;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setEId(int id) {
        this.eId = id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @SuppressWarnings("unused")
    public void setTtl(int ttl) {
        this.ttl = ttl;
    }
}
