/*
 * Finds VH_FixedAction's name text, container and chevron by id in the row view and assigns them;
 * unbind nulls them again. A missing id or a view of another type makes findRequiredViewAsType
 * throw.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_FixedAction_ViewBinding implements Unbinder {
  private VH_FixedAction target;

  public VH_FixedAction_ViewBinding(VH_FixedAction target, View source) {
    this.target = target;

    target.tvBrandlName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandlName'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_FixedAction target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrandlName = null;
    target.rlContainer = null;
    target.ivChevron = null;
  }
}
