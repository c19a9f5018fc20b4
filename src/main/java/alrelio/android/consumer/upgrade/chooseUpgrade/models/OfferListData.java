/*
 * Gson target for the upgrade offer reply. Each field is filled from the JSON key named in its
 * SerializedName, and the getters expose the values read-only.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The devices the user can upgrade to (CarrierIntegration/getUpgradeOffersList), each with the
 * price the offer gives; the id of one is what its variants are fetched by.
 */
public class OfferListData {

    @SerializedName("OfferList")
    private ArrayList<Offer> offerList;

    public ArrayList<Offer> getOfferList() {
        return offerList;
    }

    /**
     * One device on offer.
     */
    public static class Offer {

        @SerializedName("id")
        private long id;
        @SerializedName("ModelName")
        private String modelName;
        @SerializedName("ModelImage")
        private String modelImage;
        @SerializedName("ExclusivePrice")
        private int exclusivePrice;

        public long getId() {
            return id;
        }

        public String getModelName() {
            return modelName;
        }

        public String getModelImage() {
            return modelImage;
        }

        public int getExclusivePrice() {
            return exclusivePrice;
        }
    }
}
