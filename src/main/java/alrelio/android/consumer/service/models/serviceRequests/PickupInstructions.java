/*
 * Groups two lists of pickup instructions with a disclaimer string, and picks which instructions
 * apply to a given repair type. getValidInstructions merges the lists without touching the stored
 * ones. The object round-trips through a Parcel with both lists written as typed lists ahead of
 * the disclaimer, and the reader follows that same order.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PickupInstructions implements Parcelable{

    private ArrayList<PickupInstruction> Instructions;
    private ArrayList<PickupInstruction> SelfCourierInstructions;
    private String PickupInstructionsDisclaimer;

    public String getPickupInstructionsDisclaimer() {
        return PickupInstructionsDisclaimer;
    }

    public void setPickupInstructionsDisclaimer(String pickupInstructionsDisclaimer) {
        PickupInstructionsDisclaimer = pickupInstructionsDisclaimer;
    }

    public ArrayList<PickupInstruction> getInstructions() {
        return Instructions;
    }

    public void setInstructions(ArrayList<PickupInstruction> instructions) {
        Instructions = instructions;
    }

    public ArrayList<PickupInstruction> getSelfCourierInstructions() {
        return SelfCourierInstructions;
    }

    public void setSelfCourierInstructions(ArrayList<PickupInstruction> selfCourierInstructions) {
        SelfCourierInstructions = selfCourierInstructions;
    }

    /**
     * Builds a fresh list on every call, so the result is never null and editing it leaves the
     * stored lists alone, though the elements themselves are shared. For example, repairType 25
     * with self-courier [a] and instructions [b, c] gives [a, b, c]. Any other type gives [b, c].
     * When both lists are null, the result is empty.
     */
    public ArrayList<PickupInstruction> getValidInstructions(int repairType){
        ArrayList<PickupInstruction> instructions = new ArrayList<>();
        // type 25 also gets the self-courier instructions, placed first
        if(repairType == 25 && getSelfCourierInstructions() != null){
            instructions.addAll(getSelfCourierInstructions());
        }
        if (getInstructions() != null){
            instructions.addAll(getInstructions());
        }


        return instructions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.Instructions);
        dest.writeTypedList(this.SelfCourierInstructions);
        dest.writeString(this.PickupInstructionsDisclaimer);
    }

    /**
     * A public no-argument constructor, so an instance can be created empty and filled through the
     * setters.
     */
    public PickupInstructions() {
    }

    private PickupInstructions(Parcel in) {
        this.Instructions = in.createTypedArrayList(PickupInstruction.CREATOR);
        this.SelfCourierInstructions = in.createTypedArrayList(PickupInstruction.CREATOR);
        this.PickupInstructionsDisclaimer = in.readString();
    }

    public static final Creator<PickupInstructions> CREATOR = new Creator<PickupInstructions>() {
        @Override
        public PickupInstructions createFromParcel(Parcel source) {
            return new PickupInstructions(source);
        }

        @Override
        public PickupInstructions[] newArray(int size) {
            return new PickupInstructions[size];
        }
    };
}
