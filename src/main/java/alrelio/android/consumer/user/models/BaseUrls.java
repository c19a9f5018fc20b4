/*
 * Holds the set of service base URLs for a country, filled by Gson from the JSON keys named in the
 * annotations and carried between Android components as a Parcelable. Each field is a plain string
 * with a getter and setter; CountryData reads them to choose its endpoints.
 */
package alrelio.android.consumer.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseUrls implements Parcelable {
    /**
     * Rebuilds instances from a Parcel through the protected constructor, as Android requires of a
     * Parcelable.
     */
    public static final Creator<BaseUrls> CREATOR = new Creator<BaseUrls>() {
        @Override
        public BaseUrls createFromParcel(Parcel in) {
            return new BaseUrls(in);
        }

        @Override
        public BaseUrls[] newArray(int size) {
            return new BaseUrls[size];
        }
    };
    @SerializedName("core")
    private String core;
    @SerializedName("web")
    private String webApp;
    @SerializedName("tradein")
    private String tradeIn;
    @SerializedName("docService")
    private String docService;
    @SerializedName("consumer")
    private String consumerService;
    @SerializedName("auth")
    private String authModule;

    public BaseUrls() {
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; adding or reordering a
     * field in one place without the other shifts every later value into the wrong field.
     */
    protected BaseUrls(Parcel in) {
        core = in.readString();
        webApp = in.readString();
        tradeIn = in.readString();
        docService = in.readString();
        consumerService = in.readString();
        authModule = in.readString();
    }

    public String getAuthModule() {
        return authModule;
    }

    public String getConsumerService() {
        return consumerService;
    }

    public String getCore() {
        return core;
    }

    public String getDocService() {
        return docService;
    }

    public String getTradeIn() {
        return tradeIn;
    }

    public String getWebApp() {
        return webApp;
    }

    public void setAuthModule(String authModule) {
        this.authModule = authModule;
    }

    public void setConsumerService(String consumerService) {
        this.consumerService = consumerService;
    }

    public void setCore(String core) {
        this.core = core;
    }

    public void setDocService(String docService) {
        this.docService = docService;
    }

    public void setTradeIn(String tradeIn) {
        this.tradeIn = tradeIn;
    }

    public void setWebApp(String webApp) {
        this.webApp = webApp;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(core);
        dest.writeString(webApp);
        dest.writeString(tradeIn);
        dest.writeString(docService);
        dest.writeString(consumerService);
        dest.writeString(authModule);
    }
}
