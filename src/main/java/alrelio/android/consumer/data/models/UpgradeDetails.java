/*
 * Describes an available upgrade: an app string, the ConsumerProduct concerned, a list of
 * AvailableOption entries and the UpgradeInstructions to show. Gson fills it from the @Expose and
 * @SerializedName fields. CREATOR and the protected Parcel constructor rebuild it from a Parcel
 * that writeToParcel filled.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UpgradeDetails implements Parcelable {

    public static final Creator<UpgradeDetails> CREATOR = new Creator<UpgradeDetails>() {
        @Override
        public UpgradeDetails createFromParcel(Parcel in) {
            return new UpgradeDetails(in);
        }

        @Override
        public UpgradeDetails[] newArray(int size) {
            return new UpgradeDetails[size];
        }
    };
    @Expose
    @SerializedName("app")
    private String app;
    @Expose
    @SerializedName("ConsumerProduct")
    private ConsumerProduct consumerProduct;
    @Expose
    @SerializedName("AvailableOptions")
    private List<AvailableOption> availableOptions = null;
    @Expose
    @SerializedName("UpgradeInstructions")
    private UpgradeInstructions upgradeInstructions;


    protected UpgradeDetails(Parcel in) {
        // readList fills the given list, so it must exist first
        availableOptions = new ArrayList<>();
        // availableOptions is never null after this constructor returns, even when the sender held
        // null.
        in.readList(availableOptions, AvailableOption.class.getClassLoader());
        // readValue reads the type tag that writeValue stored and rebuilds the object with the
        // given class loader, so the cast succeeds only when the sender wrote a ConsumerProduct or
        // null here.
        consumerProduct = (ConsumerProduct) in.readValue(ConsumerProduct.class.getClassLoader());
        upgradeInstructions = (UpgradeInstructions) in.readValue(UpgradeInstructions.class.getClassLoader());
        app = (String) in.readValue(String.class.getClassLoader());
    }

    public UpgradeDetails() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is options, product, instructions, then app, which differs from the
        // declaration order; the Parcel constructor reads in this same order.
        dest.writeList(availableOptions);
        dest.writeValue(consumerProduct);
        dest.writeValue(upgradeInstructions);
        dest.writeValue(app);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApp() {
        return app;
    }

    public List<AvailableOption> getAvailableOptions() {
        return availableOptions;
    }

    public ConsumerProduct getConsumerProduct() {
        return consumerProduct;
    }

    public UpgradeInstructions getUpgradeInstructions() {
        return upgradeInstructions;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setAvailableOptions(List<AvailableOption> availableOptions) {
        this.availableOptions = availableOptions;
    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public void setUpgradeInstructions(UpgradeInstructions upgradeInstructions) {
        this.upgradeInstructions = upgradeInstructions;
    }
}
