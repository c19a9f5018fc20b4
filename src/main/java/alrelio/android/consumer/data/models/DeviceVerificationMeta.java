/*
 * Holds verification settings for one verification state (two int ids and six boolean switches)
 * with accessors for each, and moves them through an Android Parcel. The six booleans are written
 * as single bytes, 1 for true and 0 for false, and rebuilt by testing each byte against 0.
 * writeToParcel and the Parcel constructor share one layout: two ints, then six bytes in the
 * declaration order of the fields.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceVerificationMeta implements Parcelable {

    private int VerificationStateID;
    private int VerificationStateMetaID;
    /**
     * All six switches default to false, and the no-arg constructor leaves them there until a
     * setter runs.
     */
    private boolean IsUniqueIdEditable;
    private boolean IsWarrantyEditable;
    private boolean IsDOPEditable;
    private boolean DisplayWarrantyStatus;
    private boolean RequiresInvoiceForActivation;
    private boolean Active;

    /**
     * @return The VerificationStateID
     */
    public int getVerificationStateID() {
        return VerificationStateID;
    }

    /**
     * @param VerificationStateID The VerificationStateID
     */
    public void setVerificationStateID(int VerificationStateID) {
        this.VerificationStateID = VerificationStateID;
    }

    /**
     * @return The VerificationStateMetaID
     */
    public int getVerificationStateMetaID() {
        return VerificationStateMetaID;
    }

    /**
     * @param VerificationStateMetaID The VerificationStateMetaID
     */
    public void setVerificationStateMetaID(int VerificationStateMetaID) {
        this.VerificationStateMetaID = VerificationStateMetaID;
    }

    /**
     * @return The IsUniqueIdEditable
     */
    public boolean IsUniqueIdEditable() {
        // This accessor is named after the field with no get or is prefix. The IsWarrantyEditable
        // and IsDOPEditable accessors follow the same pattern, while the remaining boolean
        // accessors use get.
        return IsUniqueIdEditable;
    }

    /**
     * @param IsUniqueIdEditable The IsUniqueIdEditable
     */
    public void setIsUniqueIdEditable(boolean IsUniqueIdEditable) {
        this.IsUniqueIdEditable = IsUniqueIdEditable;
    }

    /**
     * @return The IsWarrantyEditable
     */
    public boolean IsWarrantyEditable() {
        return IsWarrantyEditable;
    }

    /**
     * @param IsWarrantyEditable The IsWarrantyEditable
     */
    public void setIsWarrantyEditable(boolean IsWarrantyEditable) {
        this.IsWarrantyEditable = IsWarrantyEditable;
    }

    /**
     * @return The IsDOPEditable
     */
    public boolean IsDOPEditable() {
        return IsDOPEditable;
    }

    /**
     * @param IsDOPEditable The IsDOPEditable
     */
    public void setIsDOPEditable(boolean IsDOPEditable) {
        this.IsDOPEditable = IsDOPEditable;
    }

    /**
     * @return The DisplayWarrantyStatus
     */
    public boolean getDisplayWarrantyStatus() {
        return DisplayWarrantyStatus;
    }

    /**
     * @param DisplayWarrantyStatus The DisplayWarrantyStatus
     */
    public void setDisplayWarrantyStatus(boolean DisplayWarrantyStatus) {
        this.DisplayWarrantyStatus = DisplayWarrantyStatus;
    }

    /**
     * @return The RequiresInvoiceForActivation
     */
    public boolean getRequiresInvoiceForActivation() {
        return RequiresInvoiceForActivation;
    }

    /**
     * @param RequiresInvoiceForActivation The RequiresInvoiceForActivation
     */
    public void setRequiresInvoiceForActivation(boolean RequiresInvoiceForActivation) {
        this.RequiresInvoiceForActivation = RequiresInvoiceForActivation;
    }

    /**
     * @return The Active
     */
    public boolean getActive() {
        return Active;
    }

    /**
     * @param Active The Active
     */
    public void setActive(boolean Active) {
        this.Active = Active;
    }

    /**
     * Writes the two ints first, then six bytes. For a state where only IsDOPEditable is true, the
     * bytes go out as 0, 0, 1, 0, 0, 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(VerificationStateID);
        dest.writeInt(VerificationStateMetaID);
        dest.writeByte((byte) (IsUniqueIdEditable ? 1 : 0));
        dest.writeByte((byte) (IsWarrantyEditable ? 1 : 0));
        dest.writeByte((byte) (IsDOPEditable ? 1 : 0));
        dest.writeByte((byte) (DisplayWarrantyStatus ? 1 : 0));
        dest.writeByte((byte) (RequiresInvoiceForActivation ? 1 : 0));
        dest.writeByte((byte) (Active ? 1 : 0));
    }

    /**
     * Leaves both ids at 0 and every switch false.
     */
    public DeviceVerificationMeta() {
    }

    /**
     * Any nonzero byte reads as true, so 1 from writeToParcel becomes true and 0 becomes false.
     * The reads must keep the exact order of the writes.
     */
    protected DeviceVerificationMeta(Parcel in) {
        VerificationStateID = in.readInt();
        VerificationStateMetaID = in.readInt();
        IsUniqueIdEditable = in.readByte() != 0;
        IsWarrantyEditable = in.readByte() != 0;
        IsDOPEditable = in.readByte() != 0;
        DisplayWarrantyStatus = in.readByte() != 0;
        RequiresInvoiceForActivation = in.readByte() != 0;
        Active = in.readByte() != 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor when this object is read back
     * from a Parcel.
     */
    public static final Creator<DeviceVerificationMeta> CREATOR = new Creator<DeviceVerificationMeta>() {
        @Override
        public DeviceVerificationMeta createFromParcel(Parcel source) {
            return new DeviceVerificationMeta(source);
        }

        @Override
        public DeviceVerificationMeta[] newArray(int size) {
            return new DeviceVerificationMeta[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the bitmask is 0.
        return 0;
    }
}
