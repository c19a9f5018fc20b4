/*
 * Connects the five view fields of VH_ClaimPlan to child views of a row view and clears them
 * again. The constructor looks each view up by id and checks its class. unbind nulls the same
 * fields and drops the holder reference.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class VH_ClaimPlan_ViewBinding implements Unbinder {
  private VH_ClaimPlan target;

  public VH_ClaimPlan_ViewBinding(VH_ClaimPlan target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field if the id is missing from the row or
    // the view has another class. The row layout must therefore hold all five ids with matching
    // widget types.
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
    target.tvPlanStatus = Utils.findRequiredViewAsType(source, R.id.tvPlanStatus, "field 'tvPlanStatus'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.rlPlanContainer = Utils.findRequiredViewAsType(source, R.id.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_ClaimPlan target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanName = null;
    target.tvPlanDescription = null;
    target.tvPlanStatus = null;
    target.tvDescription = null;
    target.rlPlanContainer = null;
  }
}
