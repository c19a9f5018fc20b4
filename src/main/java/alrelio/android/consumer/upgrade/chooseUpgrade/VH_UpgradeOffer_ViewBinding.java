/*
 * Finds the row's picture, name and price views in the inflated item and assigns them to the
 * holder. unbind nulls all three and drops the holder, and a second unbind throws.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binds the offer row's picture, name and price.
 */
public class VH_UpgradeOffer_ViewBinding implements Unbinder {
  private VH_UpgradeOffer target;

  public VH_UpgradeOffer_ViewBinding(VH_UpgradeOffer target, View source) {
    this.target = target;

    // Each lookup checks both that the view exists and that it has the right type. A layout
    // missing one of these ids, or using another view class, therefore fails when the row's views
    // are bound, not later when the row is filled.
    target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.ivDeviceImage, "field 'ivDeviceImage'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.tvDiscountedPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountedPrice, "field 'tvDiscountedPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_UpgradeOffer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceImage = null;
    target.tvDeviceName = null;
    target.tvDiscountedPrice = null;
  }
}
