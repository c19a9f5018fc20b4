/*
 * Connects a VH_Choose_Replacement_Option holder to the views of its row layout: the constructor
 * looks up each view by id under the given source view and stores it in the holder's fields, and
 * unbind clears those fields again. Unbind works once per binding, because its first call drops
 * the target reference that it needs.
 */
package alrelio.android.consumer.service.replacement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_Choose_Replacement_Option_ViewBinding implements Unbinder {
  private VH_Choose_Replacement_Option target;

  public VH_Choose_Replacement_Option_ViewBinding(VH_Choose_Replacement_Option target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing under
    // source or the view is not of the requested class, so the layout must contain all seven ids.
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvreplacement_option_desc_1 = Utils.findRequiredViewAsType(source, R.id.tvreplacement_option_desc_1, "field 'tvreplacement_option_desc_1'", TextView.class);
    target.tvreplacement_option_desc_2 = Utils.findRequiredViewAsType(source, R.id.tvreplacement_option_desc_2, "field 'tvreplacement_option_desc_2'", TextView.class);
    target.tvreplacement_option_desc_3 = Utils.findRequiredViewAsType(source, R.id.tvreplacement_option_desc_3, "field 'tvreplacement_option_desc_3'", TextView.class);
    target.tvreplacement_option_desc_4 = Utils.findRequiredViewAsType(source, R.id.tvreplacement_option_desc_4, "field 'tvreplacement_option_desc_4'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_Choose_Replacement_Option target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrandName = null;
    target.tvProductName = null;
    target.tvreplacement_option_desc_1 = null;
    target.tvreplacement_option_desc_2 = null;
    target.tvreplacement_option_desc_3 = null;
    target.tvreplacement_option_desc_4 = null;
    target.imgArrow = null;
  }
}
