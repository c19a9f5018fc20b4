/*
 * List-item model holding a device tag, an integer tag and a drawable resource ID. It reports its
 * view type by passing itself to the ViewTypeResolver, so the resolver picks the layout.
 */
package alrelio.android.consumer.home.models;

import app.home.ViewTypeProvider;
import app.home.ViewTypeResolver;

import com.alrelio.kaspersky.welratia.R;

public class FixedProducts implements ViewTypeProvider {

  public FixedProducts(String deviceTag, int tag, int resDrawable) {
    this.DeviceTag = deviceTag;
    this.Tag = tag;
    this.resDrawable = resDrawable;
  }

  /**
   * Defaults the icon to the add drawable and leaves DeviceTag null and Tag 0 until the setters
   * run.
   */
  public FixedProducts() {
    resDrawable = R.drawable.ic_add;
  }

  public String getDeviceTag() {
    return DeviceTag;
  }

  public int getResDrawable() {
    return resDrawable;
  }

  public int getTag() {
    return Tag;
  }

  public void setDeviceTag(String deviceTag) {
    DeviceTag = deviceTag;
  }

  public void setResDrawable(int resDrawable) {
    this.resDrawable = resDrawable;
  }

  public void setTag(int tag) {
    Tag = tag;
  }

  private String DeviceTag;
  private int resDrawable;
  private int Tag;

  @Override public int type(ViewTypeResolver viewTypeResolver) {
    return viewTypeResolver.typeOfFixedProduct(this);
  }
}
