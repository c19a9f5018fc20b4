/*
 * Holds a drop-off instruction set: a title, a vendor ID and a list of ClaimIntroduction entries,
 * carried between Android components as a Parcelable. writeToParcel and the protected Parcel
 * constructor process the three fields in the same order.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;

public class DropOffInstructions implements Parcelable {
    public static final Creator<DropOffInstructions> CREATOR = new Creator<DropOffInstructions>() {
        @Override
        public DropOffInstructions createFromParcel(Parcel in) {
            return new DropOffInstructions(in);
        }

        @Override
        public DropOffInstructions[] newArray(int size) {
            return new DropOffInstructions[size];
        }
    };
    private String InstructionTitle;
    private int VendorID;
    private ArrayList<ClaimIntroduction> Instructions;

    /**
     * Alias of getInstructionTitle. Both getter and setter pairs read and write the same
     * InstructionTitle field, so a change through either pair shows through the other.
     */
    public String getDropOffInstructionsTitle() {
        return InstructionTitle;
    }

    public void setDropOffInstructionsTitle(String instructionTitle) {
        InstructionTitle = instructionTitle;
    }

    public int getVendorID() {
        return VendorID;
    }

    public void setVendorID(int vendorID) {
        VendorID = vendorID;
    }

    public String getInstructionTitle() {
        return InstructionTitle;
    }

    public void setInstructionTitle(String instructionTitle) {
        InstructionTitle = instructionTitle;
    }

    public ArrayList<ClaimIntroduction> getInstructions() {
        return Instructions;
    }

    public void setInstructions(ArrayList<ClaimIntroduction> instructions) {
        Instructions = instructions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Title, vendor ID, then the typed list; the Parcel constructor depends on this exact order. A
     * null list is written as -1 and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.InstructionTitle);
        dest.writeInt(this.VendorID);
        dest.writeTypedList(this.Instructions);
    }


    /**
     * The only constructor declared, so code outside the package and its subclasses obtains
     * instances through CREATOR.
     */
    protected DropOffInstructions(Parcel in) {
        this.InstructionTitle = in.readString();
        this.VendorID = in.readInt();
        this.Instructions = in.createTypedArrayList(ClaimIntroduction.CREATOR);
    }

}
