/*
 * Describes one input field of a device-details form. It holds the field's key and current value,
 * label, placeholder and description, and a type string. It also holds the rules that bound input:
 * allowed prefixes, valid lengths, a maximum length, a regex, a display order, and mandatory,
 * editable, hidden and future-date flags. The string constants name type values and shared regex
 * patterns. writeToParcel and the protected Parcel constructor copy all seventeen instance fields
 * in one order, and the getters and setters give plain access with no checks.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class DeviceDetailField implements Parcelable {
    /**
     * Candidate values for the Type field. The class stores Type as a plain string and compares it
     * to none of these.
     */
    public static final String TEXT = "Text";
    public static final String NUMBER = "Number";
    public static final String ALPHANUMERIC = "AlphaNumeric";

    public static final String NUMERIC = "Numeric";
    public static final String DATE = "Date";
    /**
     * Pattern string for address input, built as a character class followed by $. Here it is only
     * a String, and nothing in this class compiles or applies it.
     */
    public static final String ADDRESS_REGEX = "[A-Za-z0-9-!@#$%^&*()',:;./ ]*$";
    /**
     * Accepts any run of characters other than angle brackets up to the end of the text, so input
     * containing < or > fails a full match.
     */
    public static final String TAG_NAME_REGEX = "[^<>]*$";
    public static final String REGEX = "Regex";
    private String Field;
    private String Value;
    private String DisplayText;
    private String PlaceHolderText;
    private String FieldDescription;
    private String Type;
    /**
     * Parcelled with writeStringList and read back with createStringArrayList, so a null list
     * stays null across the parcel.
     */
    private ArrayList<String> BeginsWith;
    /**
     * Parcelled with writeIntArray, which writes a null array as null, and createIntArray returns
     * null for it. Callers of getValidLength must allow for null.
     */
    private int[] ValidLength;
    private boolean Editable;
    private boolean Mandatory;
    private String ValidationErrorMsg;
    private boolean IsFutureDateAllowed;
    private boolean IsHidden;
    private String regexValue;
    private int displayOrder;
    private int maxInputLength;

    /**
     * Public, unlike the other fields, so it can be set directly as well as through
     * setDisplayCharLength. It is the last value in the parcel.
     */
    public boolean displayCharLength;
    /**
     * Rebuilds instances from a Parcel through the protected constructor. Android looks this field
     * up by name, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<DeviceDetailField> CREATOR = new Parcelable.Creator<DeviceDetailField>() {
        @Override
        public DeviceDetailField createFromParcel(Parcel parcel) {
            return new DeviceDetailField(parcel);
        }

        @Override
        public DeviceDetailField[] newArray(int size) {
            return new DeviceDetailField[size];
        }
    };

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceDetailFieldTypes {
    }

    /**
     * More Type values, kept as plain strings; nothing in this class checks Type against them.
     */
    public static final String CLICKABLE = "Clickable";
    public static final String DIVIDER = "Divider";

    public static final String AUTOCOMPLETE = "AutoComplete";
    public static final String BOOL = "Bool";
    public static final String GSX="GSX";

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceDetailFieldVisibilities {
    }

    public DeviceDetailField() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.Field);
        parcel.writeString(this.Value);
        parcel.writeString(this.DisplayText);
        parcel.writeString(this.PlaceHolderText);
        parcel.writeString(this.FieldDescription);
        parcel.writeString(this.Type);
        // Writes follow the declaration order of the fields. The constructor below must read the
        // same types in the same sequence, because Parcel carries no field names and one mismatch
        // shifts every later value.
        parcel.writeStringList(this.BeginsWith);
        parcel.writeIntArray(this.ValidLength);
        // Each boolean goes out as a single byte, 1 or 0, and is read back as true for any nonzero
        // byte.
        parcel.writeByte(this.Editable ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.Mandatory ? (byte) 1 : (byte) 0);
        parcel.writeString(this.ValidationErrorMsg);
        parcel.writeByte(this.IsFutureDateAllowed ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.IsHidden ? (byte) 1 : (byte) 0);
        parcel.writeString(this.regexValue);
        parcel.writeInt(this.displayOrder);
        parcel.writeInt(this.maxInputLength);
        parcel.writeByte(this.displayCharLength ? (byte) 1 : (byte) 0);
    }

    protected DeviceDetailField(Parcel in) {
        this.Field = in.readString();
        this.Value = in.readString();
        this.DisplayText = in.readString();
        this.PlaceHolderText = in.readString();
        this.FieldDescription = in.readString();
        this.Type = in.readString();
        this.BeginsWith = in.createStringArrayList();
        this.ValidLength = in.createIntArray();
        this.Editable = in.readByte() != 0;
        this.Mandatory = in.readByte() != 0;
        this.ValidationErrorMsg = in.readString();
        this.IsFutureDateAllowed = in.readByte() != 0;
        this.IsHidden = in.readByte() != 0;
        this.regexValue = in.readString();
        this.displayOrder = in.readInt();
        this.maxInputLength = in.readInt();
        this.displayCharLength = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<String> getBeginsWith() {
        return this.BeginsWith;
    }

    public int getDisplayOrder() {
        return this.displayOrder;
    }

    public String getDisplayText() {
        return this.DisplayText;
    }

    public String getField() {
        return this.Field;
    }

    public String getFieldDescription() {
        return this.FieldDescription;
    }

    public int getMaxInputLength() {
        return this.maxInputLength;
    }

    public String getPlaceHolderText() {
        return this.PlaceHolderText;
    }

    public String getRegexValue() {
        return this.regexValue;
    }

    public String getType() {
        return this.Type;
    }

    public int[] getValidLength() {
        return this.ValidLength;
    }

    public String getValidationErrorMsg() {
        return this.ValidationErrorMsg;
    }

    public String getValue() {
        return this.Value;
    }

    public boolean isDisplayCharLength() {
        return this.displayCharLength;
    }

    public boolean isEditable() {
        return this.Editable;
    }

    public boolean isFutureDateAllowed() {
        return this.IsFutureDateAllowed;
    }

    public boolean isHidden() {
        return this.IsHidden;
    }

    public boolean isMandatory() {
        return this.Mandatory;
    }

    public void setBeginsWith(ArrayList<String> beginsWith) {
        this.BeginsWith = beginsWith;
    }

    public void setDisplayCharLength(boolean displayCharLength) {
        this.displayCharLength = displayCharLength;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setDisplayText(String displayText) {
        this.DisplayText = displayText;
    }

    public void setEditable(boolean editable) {
        this.Editable = editable;
    }

    public void setField(String field) {
        this.Field = field;
    }

    public void setFieldDescription(String fieldDescription) {
        this.FieldDescription = fieldDescription;
    }

    public void setFutureDateAllowed(boolean futureDateAllowed) {
        this.IsFutureDateAllowed = futureDateAllowed;
    }

    public void setHidden(boolean hidden) {
        this.IsHidden = hidden;
    }

    public void setMandatory(boolean mandatory) {
        this.Mandatory = mandatory;
    }

    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    public void setPlaceHolderText(String placeHolderText) {
        this.PlaceHolderText = placeHolderText;
    }

    public void setRegexValue(String regexValue) {
        this.regexValue = regexValue;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public void setValidLength(int[] validLength) {
        this.ValidLength = validLength;
    }

    public void setValidationErrorMsg(String validationErrorMsg) {
        this.ValidationErrorMsg = validationErrorMsg;
    }

    public void setValue(String value) {
        this.Value = value;
    }
}
