/*
 * Gson model of the upgrade device's variant details. Each field maps to one JSON name, and every
 * getter returns the stored value as is, so a field the response lacks reads as null. Colours come
 * as VariantGroup entries, while the priced combinations and the suggested one are VariantDetails.
 */
package variantdata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import alrelio.android.consumer.upgrade.chooseVarient.models.VariantDetails;

/**
 * The upgrade device with its variants (CarrierIntegration/getModelDetails): its name and
 * description, its colours, the storage and RAM sizes it comes in, every priced colour/storage/RAM
 * combination (keyed by its option values) and the variant the server suggests.
 */
public class VariantSummary {

    @SerializedName("DeviceName")
    private String deviceName;
    @SerializedName("VariantName")
    private String variantName;
    @SerializedName("Description")
    private String description;
    /**
     * Named variants although the JSON name is Colors; each VariantGroup holds one colour's hex
     * code and images.
     */
    @SerializedName("Colors")
    private List<VariantGroup> variants;
    @SerializedName("Storage")
    private List<String> storage;
    @SerializedName("RAM")
    private List<String> ram;
    /**
     * Unlike variants, this holds the priced combinations, from the JSON Variants field.
     */
    @SerializedName("Variants")
    private List<VariantDetails> variantDetails;
    /**
     * Parsed separately from variantDetails, so it is a distinct object even when it describes one
     * of those combinations.
     */
    @SerializedName("SelectedVariant")
    private VariantDetails selectedVariant;

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * The name of the colour the device is shown in first.
     */
    public String getVariantName() {
        return variantName;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The colours, each with its images.
     */
    public List<VariantGroup> getVariants() {
        return variants;
    }

    public List<String> getStorage() {
        return storage;
    }

    public List<String> getRam() {
        return ram;
    }

    /**
     * The priced combinations; each one's option values (VariantDetails.getVariants()) are its
     * colour, storage and RAM.
     */
    public List<VariantDetails> getVariantDetails() {
        return variantDetails;
    }

    public VariantDetails getSelectedVariant() {
        return selectedVariant;
    }
}
