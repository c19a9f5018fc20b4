/*
 * Holds a discount label and a float value that Gson reads from JSON, and carries them between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package alrelio.android.consumer.upgrade.chooseVarient.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Discount implements Parcelable
{
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("value")
    @Expose
    private float value;

    public Discount() {
    }

    /**
     * Android looks up this exact static field name to rebuild instances, which it does through
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Discount> CREATOR = new Parcelable.Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel source)
        {
            return new Discount(source);
        }

        @Override
        public Discount[] newArray(int size)
        {
            return new Discount[ size ];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.label);
        dest.writeFloat(this.value);
    }

    /**
     * Reads label and then value, the same order writeToParcel writes them; reordering either side
     * shifts the bytes and corrupts both fields.
     */
    protected Discount(Parcel in)
    {
        this.label = in.readString();
        this.value = in.readFloat();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
