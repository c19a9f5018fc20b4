/*
 * Gson data holder for a product variant that maps the JSON keys Name, Description, Colour,
 * Storage, RAM and VariantList to fields read through getters. The list fields start as null, so a
 * missing key yields null rather than an empty list.
 */
package app.model.variant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import alrelio.android.consumer.upgrade.chooseVarient.models.VariantDetails;

public class ProductVariant {
  @Expose
  @SerializedName("Name")
  private String name;
  @Expose
  @SerializedName("Description")
  private String description;
  @Expose
  @SerializedName("Colour")
  private List<ColourDetails> colours = null;

  public List<ColourDetails> getColours() {
    return colours;
  }

  /**
   * Always returns null; no field backs this getter.
   */
  public PlaceholderModel getPlaceholder() {
    return null;
  }

  @Expose
  @SerializedName("Storage")
  private List<String> storage = null;

  public String getDescription() {
    return description;
  }

  public String getName() {
    return name;
  }

  public List<String> getRam() {
    return ram;
  }

  public List<String> getStorage() {
    return storage;
  }

  @Expose
  @SerializedName("RAM")
  private List<String> ram = null;

  public List<VariantDetails> getVariants() {
    return variants;
  }

  @Expose
  @SerializedName("VariantList")
  private List<VariantDetails> variants = null;
}
