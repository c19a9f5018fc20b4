/*
 * Holds one test result as an image resource, a name and a status, and carries it between Android
 * components as a Parcelable. Only the name and status go through the parcel. The image is left
 * out, so it reads as 0 after unparceling unless setImage is called again.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DiagnoseResultTesting implements Parcelable {
    /**
     * Transient and never written to the parcel, so this value does not survive a parcel round
     * trip.
     */
    private transient int image;
    private String name;
    private int status;

    /**
     * Android looks up this static field by name to rebuild single instances and arrays from a
     * parcel.
     */
    public static final Creator<DiagnoseResultTesting> CREATOR = new Creator<DiagnoseResultTesting>() {
        @Override
        public DiagnoseResultTesting createFromParcel(Parcel parcel) {
            return new DiagnoseResultTesting(parcel);
        }

        @Override
        public DiagnoseResultTesting[] newArray(int i) {
            return new DiagnoseResultTesting[i];
        }
    };

    public DiagnoseResultTesting(int image, String name, int status) {
        this.image = image;
        this.name = name;
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the name and then the status; the Parcel constructor reads them in this same
        // order, so both sides must change together.
        parcel.writeString(name);
        parcel.writeInt(status);
    }

    /**
     * Package-private no-argument constructor that leaves the name null and the image and status
     * at 0.
     */
    DiagnoseResultTesting() {

    }

    DiagnoseResultTesting(Parcel parcel) {
        name = parcel.readString();
        status = parcel.readInt();
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
