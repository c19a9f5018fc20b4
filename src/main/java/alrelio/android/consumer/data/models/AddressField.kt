/*
 * Describes one address input field: its key, label, whether it is required and shown, its order
 * on the form and in the preview, length limits and a validation expression. It travels as a
 * Parcelable. Each nullable Boolean or Int is written as a presence int followed by its value, and
 * the Parcel constructor reads them back in exactly the order writeToParcel writes them. hashCode
 * hashes the length array by its content.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

data class AddressField(
    var keyName: String? = null,
    var label: String? = null,
    var mandatory: Boolean? = false,
    var display: Boolean? = false,
    var displayOrder: Int? = 0,
    var length: IntArray? = null,
    var regexFunc: String? = null,
    var addressPreviewOrder: Int? = -1,
    var inputLength: Int? = 0

) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt(),
        source.createIntArray(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(keyName)
        out.writeString(label)

        // For example, mandatory = true writes 1 then 1, false writes 1 then 0, and null writes a
        // single 0, so a reader that skipped the marker would shift every later field.
        mandatory.let {
            if (it == null) {
                // value is null, record that.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }

        display.let {
            if (it == null) {
                // value is null, record that.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }

        displayOrder.let {
            if (it == null) {
                // value is null, record that.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        // writeIntArray records a null array or the array's size and elements, so createIntArray
        // on the reading side restores null or the same values.
        out.writeIntArray(length)
        out.writeString(regexFunc)

        addressPreviewOrder.let {
            if (it == null) {
                // value is null, record that.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }

        // inputLength ends the record, so a field added later must go in the same place in both
        // writeToParcel and the Parcel constructor.
        inputLength.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
    }

    override fun hashCode(): Int {
        var result = keyName?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (mandatory?.hashCode() ?: 0)
        result = 31 * result + (display?.hashCode() ?: 0)
        result = 31 * result + (displayOrder?.hashCode() ?: 0)
        // Arrays.hashCode hashes the elements, so two fields whose length arrays hold equal
        // contents give the same hash even when they are different array instances.
        result = 31 * result + (length?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (regexFunc?.hashCode() ?: 0)
        result = 31 * result + (addressPreviewOrder?.hashCode() ?: 0)
        result = 31 * result + (inputLength?.hashCode() ?: 0)

        return result
    }

    /**
     * Returns a string representation of the object.
     *
     * @return  a string representation of the object.
     */
    override fun toString(): String {
        // Arrays.toString prints the elements of length, for example [1, 40], where the array
        // itself would print only its identity; a null array prints null.
        return "AddressField(keyName=$keyName, label=$label, mandatory=$mandatory, display=$display, " +
            "displayOrder=$displayOrder, length=${Arrays.toString(length)}, regexFunc=$regexFunc, " +
            "addressPreviewOrder=$addressPreviewOrder, inputLength=$inputLength)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressField> = object : Parcelable.Creator<AddressField> {
            override fun createFromParcel(source: Parcel): AddressField = AddressField(source)
            override fun newArray(size: Int): Array<AddressField?> = arrayOfNulls(size)
        }
    }
}
