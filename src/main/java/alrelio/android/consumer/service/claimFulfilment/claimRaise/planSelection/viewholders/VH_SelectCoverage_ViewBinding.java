/*
 * Looks up the six views of a VH_SelectCoverage row by id and type and stores them into the
 * holder's fields. unbind nulls all six fields and the holder reference again.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class VH_SelectCoverage_ViewBinding implements Unbinder {
  private VH_SelectCoverage target;

  public VH_SelectCoverage_ViewBinding(VH_SelectCoverage target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class. Any row layout
    // used with this holder must contain all six ids with matching widget types.
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
    target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
    target.tvPlanDuration = Utils.findRequiredViewAsType(source, R.id.tvPlanDuration, "field 'tvPlanDuration'", TextView.class);
    target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
    target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_SelectCoverage target = this.target;
    // Guards against a double unbind: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanName = null;
    target.tvPlanDescription = null;
    target.ivPlan = null;
    target.tvPlanDuration = null;
    target.tvPlanPrice = null;
    target.ivChevron = null;
  }
}
