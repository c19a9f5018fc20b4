/*
 * Gson model of one help-content section. The three lists are filled by reflection from the
 * BrandIDs, CategoryIDs and Contents keys. The getters and setters hand those same lists in and
 * out.
 */
package content;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.addDevice.gsx.models.Content;

/**
 * One section of the app config's serial/IMEI help content: the help tips shown for the brands and
 * products listed in it.
 */
public class ContentSection {
    /**
     * The annotation values must match the config's keys exactly. A key missing from the JSON
     * leaves its list null, so callers check for null before iterating.
     */
    @SerializedName("BrandIDs")     private ArrayList<Integer> brandIds;
    @SerializedName("CategoryIDs")     private ArrayList<Integer> categoryIds;
    @SerializedName("Contents")     private ArrayList<Content> contents;

    public ArrayList<Integer> getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(ArrayList<Integer> brandIds) {
        this.brandIds = brandIds;
    }

    public ArrayList<Integer> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(ArrayList<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public ArrayList<Content> getContents() {
        return contents;
    }

    public void setContents(ArrayList<Content> contents) {
        this.contents = contents;
    }
}
