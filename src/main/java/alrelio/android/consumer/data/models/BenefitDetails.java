/*
 * Maps the JSON keys BenefitID, BenefitName, BenefitCode and BenefitDescription onto fields
 * through Gson SerializedName, without Expose. Parcels them as one int followed by three strings.
 * The only constructor declared takes a Parcel and is reached through CREATOR, and the setters
 * change fields afterwards.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Benefit entry parcelled with its id, name, code and description.
 */
public class BenefitDetails implements Parcelable {

    @SerializedName("BenefitID")
    private int beneFitId;
    @SerializedName("BenefitName")
    private String benefitName;

    @SerializedName("BenefitCode")
    private String benefitCode;
    @SerializedName("BenefitDescription")
    private String benefitDescription;


    /**
     * Reads the four fields that writeToParcel writes, in the same order.
     */
    protected BenefitDetails(Parcel in) {
        beneFitId = in.readInt();
        benefitName = in.readString();
        benefitCode = in.readString();
        benefitDescription = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int id comes before the strings because the Parcel constructor starts with readInt,
        // so the two methods must stay in step.
        dest.writeInt(beneFitId);
        dest.writeString(benefitName);
        dest.writeString(benefitCode);
        dest.writeString(benefitDescription);

    }


    /**
     * Android reads this static field by its name to rebuild instances and typed arrays.
     */
    public static final Creator<BenefitDetails> CREATOR = new Creator<BenefitDetails>() {
        @Override
        public BenefitDetails createFromParcel(Parcel in) {
            return new BenefitDetails(in);
        }

        @Override
        public BenefitDetails[] newArray(int size) {
            return new BenefitDetails[size];
        }
    };

    /**
     * Static accessor that returns the same CREATOR instance.
     */
    public static Creator<BenefitDetails> getCREATOR() {
        return CREATOR;
    }

    /**
     * Zero means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getBeneFitId() {
        return beneFitId;
    }

    public String getBenefitCode() {
        return benefitCode;
    }

    public String getBenefitDescription() {
        return benefitDescription;
    }

    public String getBenefitName() {
        return benefitName;
    }

    public void setBeneFitId(int beneFitId) {
        this.beneFitId = beneFitId;
    }

    public void setBenefitCode(String benefitCode) {
        this.benefitCode = benefitCode;
    }

    public void setBenefitDescription(String benefitDescription) {
        this.benefitDescription = benefitDescription;
    }

    public void setBenefitName(String benefitName) {
        this.benefitName = benefitName;
    }
}
