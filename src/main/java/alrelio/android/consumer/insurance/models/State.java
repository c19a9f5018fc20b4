/*
 * Represents one state entry from JSON (ID, name, numeric code, active flag and type) that can
 * also be passed between Android components as a Parcelable. Instances come from Gson, from
 * CREATOR when unparceling, or from the public two-argument constructor.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class State implements Parcelable{

    @Expose
    @SerializedName("StateID")
    private int stateID;

    @Expose
    @SerializedName("State")
    private String state;

    @Expose
    @SerializedName("StateCode")
    private int stateCode;

    @Expose
    @SerializedName("Active")
    private boolean active;

    @Expose
    @SerializedName("StateType")
    private String stateType;

    public static final Creator<State> CREATOR = new Creator<State>() {
        @Override
        public State createFromParcel(Parcel in) {
            return new State(in);
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stateID);
        dest.writeString(state);
        dest.writeInt(stateCode);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(stateType);
    }

    /**
     * Sets only the name and code. stateID stays 0, active stays false and stateType stays null
     * until the setters run, and those defaults are what gets parceled.
     */
    public State(String state, int stateCode) {
        this.state = state;
        this.stateCode = stateCode;
    }

    /**
     * Reads in the same order that writeToParcel writes: int, string, int, byte, string. active is
     * true for any nonzero byte.
     */
    private State(Parcel in) {
        stateID = in.readInt();
        state = in.readString();
        stateCode = in.readInt();
        active = in.readByte() != 0;
        stateType = in.readString();
    }

    public String getState() {
        return state;
    }

    public int getStateCode() {
        return stateCode;
    }

    public int getStateID() {
        return stateID;
    }

    public String getStateType() {
        return stateType;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void setStateID(int stateID) {
        this.stateID = stateID;
    }

    public void setStateType(String stateType) {
        this.stateType = stateType;
    }
}
