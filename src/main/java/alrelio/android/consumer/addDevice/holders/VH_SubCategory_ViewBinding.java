/*
 * Finds VH_SubCategory's name, image and layout by id and assigns them, and nulls them in unbind.
 * ButterKnife.bind in VH_SubCategory's constructor creates this class. A missing id or a view of
 * the wrong type makes findRequiredViewAsType throw.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_SubCategory_ViewBinding implements Unbinder {
  private VH_SubCategory target;

  public VH_SubCategory_ViewBinding(VH_SubCategory target, View source) {
    this.target = target;

    target.tvSubcategoryName = Utils.findRequiredViewAsType(source, R.id.tvSubcategoryName, "field 'tvSubcategoryName'", TextView.class);
    target.ivSubcategoryImage = Utils.findRequiredViewAsType(source, R.id.ivSubcategoryImage, "field 'ivSubcategoryImage'", ImageView.class);
    target.rlSubcategory = Utils.findRequiredViewAsType(source, R.id.rlSubcategory, "field 'rlSubcategory'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_SubCategory target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubcategoryName = null;
    target.ivSubcategoryImage = null;
    target.rlSubcategory = null;
  }
}
