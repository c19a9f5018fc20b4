/*
 * Carries a feedback prompt as a text header, an options header and a list of option strings, and
 * is Parcelable so it can be passed between Android components. The only constructor reads from a
 * Parcel, so in this code instances come through CREATOR.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ServiceFeedback implements Parcelable {

    private String textHeader;

    private String optionsHeader;

    private ArrayList<String> options;

    public static final Parcelable.Creator<ServiceFeedback> CREATOR = new Parcelable.Creator<ServiceFeedback>() {public ServiceFeedback createFromParcel(Parcel in) {return new ServiceFeedback(in);}

        public ServiceFeedback[] newArray(int size) {return new ServiceFeedback[size];}};

    /**
     * The write order must match the Parcel constructor: the two strings first, then the list. A
     * null options list is written as length -1 and read back as null.
     */
    public void writeToParcel(Parcel dest, int paramInt)
    {
        dest.writeString(textHeader);
        dest.writeString(optionsHeader);
        dest.writeStringList(options);
    }

    private ServiceFeedback(Parcel in)
    {
        this.textHeader = in.readString();
        this.optionsHeader =  in.readString();
        this.options = in.createStringArrayList();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public String getOptionsHeader(){
        return optionsHeader;
    }

    public String getTextHeader(){
        return textHeader;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public void setOptionsHeader(String optionsHeader){
        this.optionsHeader = optionsHeader;
    }

    public void setTextHeader(String textHeader){
        this.textHeader = textHeader;
    }
}
