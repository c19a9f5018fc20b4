/*
 * Gson model of one colour entry of the upgrade device, mapped from the Name, HexCode and Images
 * fields.
 */
package variantdata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One colour of the upgrade device: its name, its hex code (the id the colour options are labelled
 * with when every colour has one) and the images of the device in that colour.
 */
public class VariantGroup {

    @SerializedName("Name")
    private String name;
    /**
     * Held as id although it comes from HexCode, so the colour's hex code is its identifier.
     */
    @SerializedName("HexCode")
    private String id;
    @SerializedName("Images")
    private List<String> images;

    public String getName() {
        return name;
    }

    /**
     * The colour's hex code, or null when the server has none.
     */
    public String getId() {
        return id;
    }

    /**
     * Never null: an empty list when the server sent no images.
     */
    public List<String> getImages() {
        // The fallback list is new on each call and never stored, so adding to it changes nothing;
        // a stored list is returned itself.
        return images != null ? images : new ArrayList<>();
    }
}
