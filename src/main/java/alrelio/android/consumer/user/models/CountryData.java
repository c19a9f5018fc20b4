/*
 * Describes one country as sent by the server: identity, flag, dialling prefix, currency data,
 * allowed mobile and pin code lengths, and an optional BaseUrls block. Getters turn raw values
 * into usable ones: comma-separated length strings become integer lists with defaults, the phone
 * code gains a plus sign and a default, and the service URL getters prefer the BaseUrls entry and
 * otherwise derive a URL from the core one. The object travels between Android components as a
 * Parcelable, nested CurrencyMeta and BaseUrls included.
 */
package alrelio.android.consumer.user.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import logging.Logger;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CountryData implements Parcelable {

    public static final Creator<CountryData> CREATOR = new Creator<CountryData>() {
        @Override
        public CountryData createFromParcel(Parcel in) {
            return new CountryData(in);
        }

        @Override
        public CountryData[] newArray(int size) {
            return new CountryData[size];
        }
    };
    /**
     * Gson maps these by the annotation values, not the field names, so the JSON keys are set by
     * the annotations alone.
     */
    @SerializedName("CountryID")
    private int countryID;
    @SerializedName("CountryName")
    private String countryName;
    @SerializedName("FlagImageURL")
    private String flagImageURL;
    @SerializedName("PhoneCode")
    private String phoneCode;

    @SerializedName("CountryCode")
    private String countryCode;
    @SerializedName("CurrencyCode")
    private String currencyCode;

    /**
     * Kept as the raw comma-separated string from the server; getAllowedPinCodeLengths parses it
     * again on each call.
     */
    @SerializedName("AllowedPinCodeLengths")
    private String allowedPinCodeLengths;

    @SerializedName("AllowedMobileLengths")
    private String allowedMobileLengths;

    @SerializedName("currencies")
    private ArrayList<CurrencyMeta> currencyMetas;
    @SerializedName("baseUrls")
    private BaseUrls baseUrls;

    public CountryData() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, including the typed list of
     * CurrencyMeta and the nested BaseUrls read with its own class loader.
     */
    protected CountryData(Parcel in) {
        countryID = in.readInt();
        countryName = in.readString();
        flagImageURL = in.readString();
        phoneCode = in.readString();
        countryCode = in.readString();
        currencyCode = in.readString();
        allowedPinCodeLengths = in.readString();
        allowedMobileLengths = in.readString();
        currencyMetas = in.createTypedArrayList(CurrencyMeta.CREATOR);
        baseUrls = in.readParcelable(BaseUrls.class.getClassLoader());
    }

    /**
     * Splits on commas, trims each token and keeps those that parse as integers; a bad token is
     * logged and skipped rather than failing the call. For example "10, 12" gives [10, 12], "10,x"
     * gives [10], and "x" or null falls through to the default list. A new list is built on every
     * call.
     */
    public ArrayList<Integer> getAllowedMobileLengths() {
        ArrayList<Integer> allowedLength = new ArrayList<>();
        if (!TextUtils.isEmpty(allowedMobileLengths)) {
            String lengths[] = allowedMobileLengths.split(",");
            for (String token : lengths) {
                try {
                    int length = Integer.parseInt(token.trim());
                    allowedLength.add(length);
                } catch (NumberFormatException ex) {
                    Logger.log(ex.getLocalizedMessage());
                }
            }
        }
        //If no length support declared, then add 10 as default length
        if (allowedLength.isEmpty()) {
            allowedLength.add(10);
        }
        return allowedLength;
    }

    /**
     * Parses the same way as getAllowedMobileLengths; "4,,6" gives [4, 6] after logging the empty
     * middle token.
     */
    public ArrayList<Integer> getAllowedPinCodeLengths() {
        ArrayList<Integer> allowedLength = new ArrayList<>();
        if (!TextUtils.isEmpty(allowedPinCodeLengths)) {
            String lengths[] = allowedPinCodeLengths.split(",");
            for (String token : lengths) {
                try {
                    int length = Integer.parseInt(token.trim());
                    allowedLength.add(length);
                } catch (NumberFormatException ex) {
                    Logger.log(ex.getLocalizedMessage());
                }
            }
        }
        //If no length support declared, then add 6 as default length
        if (allowedLength.isEmpty()) {
            allowedLength.add(6);
        }
        return allowedLength;
    }

    public static Creator<CountryData> getCREATOR() {
        return CREATOR;
    }
    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getFlagImageURL() {
        return flagImageURL;
    }

    public void setFlagImageURL(String flagImageURL) {
        this.flagImageURL = flagImageURL;
    }

    /**
     * Always returns a plus-prefixed code: a stored "44" yields "+44", while a null or empty value
     * yields "+91".
     */
    public String getPhoneCode() {
        return String.format("+%s", TextUtils.isEmpty(phoneCode) ? "91" : phoneCode);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public ArrayList<CurrencyMeta> getCurrencyMetas() {
        return currencyMetas;
    }

    public void setCurrencyMetas(ArrayList<CurrencyMeta> currencyMetas) {
        this.currencyMetas = currencyMetas;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setAllowedPinCodeLengths(String allowedPinCodeLengths) {
        this.allowedPinCodeLengths = allowedPinCodeLengths;
    }

    public void setAllowedMobileLengths(String allowedMobileLengths) {
        this.allowedMobileLengths = allowedMobileLengths;
    }

    public BaseUrls getBaseUrls() {
        return baseUrls;
    }

    public void setBaseUrls(BaseUrls baseUrls) {
        this.baseUrls = baseUrls;
    }

    /**
     * Returns the core URL from BaseUrls when that block and its entry are present and non-empty,
     * otherwise a built-in default.
     */
    public String getCoreBaseUrl() {
        String url = "https://node.backend.example/coreapiv5/v5/";
        if (getBaseUrls() != null && !TextUtils.isEmpty(getBaseUrls().getCore())) {
            url = getBaseUrls().getCore();
        }
        return url;
    }

    /**
     * Without a trade-in entry, appends "v1/" to the core URL, so a core value of "X/" gives
     * "X/v1/"; the format adds no separator, so the core URL's trailing slash is what keeps the
     * path intact.
     */
    public String getTradeInBaseUrl() {
        String url = String.format("%sv1/", getCoreBaseUrl());
        if (getBaseUrls() != null && !TextUtils.isEmpty(getBaseUrls().getTradeIn())) {
            url = getBaseUrls().getTradeIn();
        }
        return url;
    }

    /**
     * Same fallback as getTradeInBaseUrl, keyed on the consumer entry.
     */
    public String getConsumerServiceUrl() {
        String url = String.format("%sv1/", getCoreBaseUrl());
        if (getBaseUrls() != null && !TextUtils.isEmpty(getBaseUrls().getConsumerService())) {
            url = getBaseUrls().getConsumerService();
        }
        return url;
    }

    public String getDocServiceUrl() {
        String url = String.format("%sv1/", getCoreBaseUrl());
        if (getBaseUrls() != null && !TextUtils.isEmpty(getBaseUrls().getDocService())) {
            url = getBaseUrls().getDocService();
        }
        return url;
    }

    /**
     * Unlike the other service getters there is no derived fallback: without an auth entry it
     * returns an empty string.
     */
    public String getAuthUrl() {
        String url = "";
        if (getBaseUrls() != null && !TextUtils.isEmpty(getBaseUrls().getAuthModule())) {
            url = getBaseUrls().getAuthModule();
        }
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor; writeTypedList with a null list writes a
     * marker that createTypedArrayList reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(countryID);
        dest.writeString(countryName);
        dest.writeString(flagImageURL);
        dest.writeString(phoneCode);
        dest.writeString(countryCode);
        dest.writeString(currencyCode);
        dest.writeString(allowedPinCodeLengths);
        dest.writeString(allowedMobileLengths);
        dest.writeTypedList(currencyMetas);
        dest.writeParcelable(baseUrls, flags);
    }
}
