/*
 * Binds the six view fields of VH_SelectProductDetail to views found by id in the row. unbind
 * nulls each field and the stored holder.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class VH_SelectProductDetail_ViewBinding implements Unbinder {
  private VH_SelectProductDetail target;

  public VH_SelectProductDetail_ViewBinding(VH_SelectProductDetail target, View source) {
    this.target = target;

    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
    // ivPlan must be an ImageView. VH_SelectProductDetail also casts its layout params to
    // RelativeLayout.LayoutParams, so in the layout its parent must be a RelativeLayout.
    target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
    target.tvPlanDuration = Utils.findRequiredViewAsType(source, R.id.tvPlanDuration, "field 'tvPlanDuration'", TextView.class);
    target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
    target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_SelectProductDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of nulling the fields twice.
    this.target = null;

    target.tvPlanName = null;
    target.tvPlanDescription = null;
    target.ivPlan = null;
    target.tvPlanDuration = null;
    target.tvPlanPrice = null;
    target.ivChevron = null;
  }
}
