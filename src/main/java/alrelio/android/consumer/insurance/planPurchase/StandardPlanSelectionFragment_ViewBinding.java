/*
 * Finds the fragment's plan RecyclerView by id when it is constructed and nulls it on unbind. The
 * lookup is optional, so a layout without that id leaves the field null.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class StandardPlanSelectionFragment_ViewBinding implements Unbinder {
  private StandardPlanSelectionFragment target;

  public StandardPlanSelectionFragment_ViewBinding(StandardPlanSelectionFragment target,
      View source) {
    this.target = target;

    target.rvPlans = Utils.findOptionalViewAsType(source, R.id.rv_standard_plans, "field 'rvPlans'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StandardPlanSelectionFragment target = this.target;
    // A second unbind throws, because the first call has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlans = null;
  }
}
