/*
 * Holds a sign and a list of string-keyed maps, and makes them Parcelable by sending the list as
 * one JSON string instead of as separate parcel entries.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.base.sdk.util.JsonUtilsKt;

import com.google.gson.Gson;

public class InvoiceValue implements Parcelable {
    private int sign;

    /**
     * Starts as an empty list, so a new instance parcels as the JSON text [] rather than null.
     */
    private ArrayList<HashMap<String, Object>> values = new ArrayList<>();

    public InvoiceValue() { }

    public int getSign() {
        return sign;
    }

    /**
     * Returns the live list, so edits made through it change this instance.
     */
    public ArrayList<HashMap<String, Object>>  getValues() {
        return values;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setValues(ArrayList<HashMap<String, Object>> values) {
        this.values = values;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sign);
        // A fresh Gson turns the whole list into one string. The constructor parses it back, so
        // after a round trip the list is a new one rebuilt from JSON, not the original maps.
        dest.writeString(new Gson().toJson(values));
    }

    protected InvoiceValue(Parcel in) {
        this.sign = in.readInt();
        // The TypeToken gives the helper the generic target type, which a plain class literal
        // cannot express, and its result is cast unchecked to the list type.
        this.values = (ArrayList<HashMap<String, Object>>) JsonUtilsKt.getJsonFromString(in.readString(), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
    }

    public static final Creator<InvoiceValue> CREATOR = new Creator<InvoiceValue>() {
        @Override
        public InvoiceValue createFromParcel(Parcel source) {
            return new InvoiceValue(source);
        }

        @Override
        public InvoiceValue[] newArray(int size) {
            return new InvoiceValue[size];
        }
    };
}
