/*
 * Looks up VH_Brand's image, name and holder views by id and assigns them, then nulls them in
 * unbind. findRequiredViewAsType throws when an id is missing or the view has another type.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_Brand_ViewBinding implements Unbinder {
  private VH_Brand target;

  public VH_Brand_ViewBinding(VH_Brand target, View source) {
    this.target = target;

    target.ivModel = Utils.findRequiredViewAsType(source, R.id.ivBrandImage, "field 'ivModel'", ImageView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvModel'", TextView.class);
    target.rlHolder = Utils.findRequiredViewAsType(source, R.id.rlBrandHolder, "field 'rlHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_Brand target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivModel = null;
    target.tvModel = null;
    target.rlHolder = null;
  }
}
