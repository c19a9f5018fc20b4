/*
 * Gson data holder for one colour option, filled from the JSON keys Name, HexCode and ImageSrc and
 * read only through getters; imageSrcs stays null when its key is absent.
 */
package app.model.variant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ColourDetails {

  @Expose
  @SerializedName("Name")
  private String name;
  @Expose
  @SerializedName("HexCode")
  private String hexCode;

  public String getHexCode() {
    return hexCode;
  }

  public List<String> getImageSrcs() {
    return imageSrcs;
  }

  @Expose
  @SerializedName("ImageSrc")
  private List<String> imageSrcs = null;

  public String getName() {
    return name;
  }
}
