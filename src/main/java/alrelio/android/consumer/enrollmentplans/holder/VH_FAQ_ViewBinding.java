/*
 * Looks up the four views of a VH_FAQ holder in its item view and assigns them to the holder's
 * fields, then clears those fields again in unbind. Each lookup finds the view by id and casts it
 * to the field's type, failing when the layout lacks that id.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_FAQ_ViewBinding implements Unbinder {
  private VH_FAQ target;

  public VH_FAQ_ViewBinding(VH_FAQ target, View source) {
    this.target = target;

    target.tvFeatureName = Utils.findRequiredViewAsType(source, R.id.tvFeatureName, "field 'tvFeatureName'", TextView.class);
    target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.llResultItem = Utils.findRequiredViewAsType(source, R.id.llResultItem, "field 'llResultItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VH_FAQ target = this.target;
    // A second unbind on the same binding finds target already null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeatureName = null;
    target.ivChevron = null;
    target.tvDescription = null;
    target.llResultItem = null;
  }
}
