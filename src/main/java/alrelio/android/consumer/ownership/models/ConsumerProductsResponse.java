/*
 * Wraps a device-list response in four lists: supported, unsupported and serviceable consumer
 * products, plus HomeDevices entries read from the uniqueSubCategory key into productsToBeAdded.
 * Gson fills the lists from their keys. writeToParcel and the protected Parcel constructor carry
 * all four across Android components in one fixed order.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.models.HomeDevices;

import com.google.gson.annotations.SerializedName;

public class ConsumerProductsResponse implements Parcelable {

    @SerializedName("supportedDevices")
    private ArrayList<ConsumerProduct> supportedDevices;
    @SerializedName("unSupportedDevices")
    private ArrayList<ConsumerProduct> unSupportedDevices;
    /**
     * The Java name differs from the response key, so lookups and renames must go by the
     * annotation string uniqueSubCategory.
     */
    @SerializedName("uniqueSubCategory")
    private ArrayList<HomeDevices> productsToBeAdded;
    @SerializedName("servicibleConsumerProducts")
    private ArrayList<ConsumerProduct> servicibleDevices;

    public ConsumerProductsResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list separately from an empty one, and
        // createTypedArrayList gives null back for it. Any of these getters can therefore return
        // null after unparcelling, just as after parsing a response that lacks the key.
        dest.writeTypedList(this.supportedDevices);
        dest.writeTypedList(this.unSupportedDevices);
        dest.writeTypedList(this.productsToBeAdded);
        dest.writeTypedList(this.servicibleDevices);
    }

    protected ConsumerProductsResponse(Parcel in) {
        // Each list must be read with the CREATOR of its element type, in the same position it was
        // written. The third slot uses HomeDevices.CREATOR, and swapping it with a ConsumerProduct
        // slot would misread the parcel.
        this.supportedDevices = in.createTypedArrayList(ConsumerProduct.CREATOR);
        this.unSupportedDevices = in.createTypedArrayList(ConsumerProduct.CREATOR);
        this.productsToBeAdded = in.createTypedArrayList(HomeDevices.CREATOR);
        this.servicibleDevices = in.createTypedArrayList(ConsumerProduct.CREATOR);
    }

    public static final Parcelable.Creator<ConsumerProductsResponse> CREATOR = new Parcelable.Creator<ConsumerProductsResponse>() {
        @Override
        public ConsumerProductsResponse createFromParcel(Parcel source) {
            return new ConsumerProductsResponse(source);
        }

        @Override
        public ConsumerProductsResponse[] newArray(int size) {
            return new ConsumerProductsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<HomeDevices> getProductsToBeAdded() {
        return productsToBeAdded;
    }

    public ArrayList<ConsumerProduct> getServicibleDevices() {
        return servicibleDevices;
    }

    public ArrayList<ConsumerProduct> getSupportedDevices() {
        return supportedDevices;
    }

    public ArrayList<ConsumerProduct> getUnSupportedDevices() {
        return unSupportedDevices;
    }

    public void setProductsToBeAdded(ArrayList<HomeDevices> productsToBeAdded) {
        this.productsToBeAdded = productsToBeAdded;
    }

    public void setServicibleDevices(ArrayList<ConsumerProduct> servicibleDevices) {
        this.servicibleDevices = servicibleDevices;
    }

    public void setSupportedDevices(ArrayList<ConsumerProduct> supportedDevices) {
        this.supportedDevices = supportedDevices;
    }

    public void setUnSupportedDevices(ArrayList<ConsumerProduct> unSupportedDevices) {
        this.unSupportedDevices = unSupportedDevices;
    }
}
