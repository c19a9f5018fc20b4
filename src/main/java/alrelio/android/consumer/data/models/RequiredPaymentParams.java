/*
 * Describes one parameter a payment needs for a country, with how to validate it, the lengths it
 * may have and the states it applies to. Gson fills it through the @SerializedName keys, the
 * public no-argument constructor gives an empty instance for setters to fill, and CREATOR rebuilds
 * it from a Parcel. writeToParcel and the Parcel constructor must move the country id, the three
 * strings, the allowed lengths, the states and the eligible state ids in that same order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.insurance.models.State;

public class RequiredPaymentParams implements Parcelable {


    public static final Creator<RequiredPaymentParams> CREATOR = new Creator<RequiredPaymentParams>() {
        @Override
        public RequiredPaymentParams createFromParcel(Parcel in) {
            return new RequiredPaymentParams(in);
        }

        @Override
        public RequiredPaymentParams[] newArray(int size) {
            return new RequiredPaymentParams[size];
        }
    };
    @SerializedName("CountryID")
    private int countryID;
    @SerializedName("RequiredParameter")
    private String requiredParameter;
    @SerializedName("ParameterValidationType")
    private String parameterValidationType;
    @SerializedName("ParameterValidationValue")
    private String parameterValidationValue;
    /**
     * allowedLength is written to the parcel, so it survives a round trip through a Parcel.
     */
    @SerializedName("allowedLength")
    private ArrayList<Integer> allowedLength = null;
    @SerializedName("StateList")
    private ArrayList<State> states;
    private int[] eligibleStateIds;

    protected RequiredPaymentParams(Parcel in) {
        countryID = in.readInt();
        requiredParameter = in.readString();
        parameterValidationType = in.readString();
        parameterValidationValue = in.readString();
        // writeList stores each element with a type tag, and readArrayList rebuilds each one with
        // the given class loader, so the lengths come back as Integer objects.
        allowedLength = in.readArrayList(Integer.class.getClassLoader());
        // createTypedArrayList rebuilds each State through State.CREATOR, matching writeTypedList
        // on the writing side.
        states = in.createTypedArrayList(State.CREATOR);
        eligibleStateIds = in.createIntArray();
    }

    /**
     * Leaves every field at its default: 0 for the country id, and null for the strings, lists and
     * array.
     */
    public RequiredPaymentParams() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(countryID);
        parcel.writeString(requiredParameter);
        parcel.writeString(parameterValidationType);
        parcel.writeString(parameterValidationValue);
        parcel.writeList(allowedLength);
        parcel.writeTypedList(states);
        parcel.writeIntArray(eligibleStateIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<Integer> getAllowedLength() {
        return allowedLength;
    }

    public int getCountryID() {
        return countryID;
    }

    public int[] getEligibleStateIds() {
        return eligibleStateIds;
    }

    public String getParameterValidationType() {
        return parameterValidationType;
    }

    public String getParameterValidationValue() {
        return parameterValidationValue;
    }

    public String getRequiredParameter() {
        return requiredParameter;
    }

    public ArrayList<State> getStates() {
        return states;
    }

    public void setAllowedLength(ArrayList<Integer> allowedLength) {
        this.allowedLength = allowedLength;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public void setEligibleStateIds(int[] eligibleStateIds) {
        this.eligibleStateIds = eligibleStateIds;
    }

    public void setParameterValidationType(String parameterValidationType) {
        this.parameterValidationType = parameterValidationType;
    }

    public void setParameterValidationValue(String parameterValidationValue) {
        this.parameterValidationValue = parameterValidationValue;
    }

    public void setRequiredParameter(String requiredParameter) {
        this.requiredParameter = requiredParameter;
    }

    public void setStates(ArrayList<State> states) {
        this.states = states;
    }
}
