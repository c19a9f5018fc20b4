/*
 * Holds one item as three strings and an int sign, and makes it Parcelable so it can be passed
 * between Android components. It carries no serialization annotations of its own.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceItem implements Parcelable {
    private String itemName;
    private String type;
    private String value;
    /**
     * Primitive, so a new item has sign 0 until it is set.
     */
    private int sign;

    public InvoiceItem() {}

    public String getItemName() {
        return itemName;
    }

    public int getSign() {
        return sign;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemName);
        dest.writeString(this.type);
        dest.writeString(this.value);
        dest.writeInt(this.sign);
    }

    protected InvoiceItem(Parcel in) {
        this.itemName = in.readString();
        this.type = in.readString();
        this.value = in.readString();
        this.sign = in.readInt();
    }

    /**
     * Android finds this CREATOR by reflection to rebuild single items and arrays of items.
     */
    public static final Creator<InvoiceItem> CREATOR = new Creator<InvoiceItem>() {
        @Override
        public InvoiceItem createFromParcel(Parcel source) {
            return new InvoiceItem(source);
        }

        @Override
        public InvoiceItem[] newArray(int size) {
            return new InvoiceItem[size];
        }
    };
}
