/*
 * Finds the six plan-row views of a SelectPlanAdapter row holder by resource id when it is
 * constructed, and nulls them on unbind. Each lookup is optional, so a layout without one of the
 * ids leaves that field null instead of throwing; a view of the wrong class still throws.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class SelectPlanAdapter$SelectPlanVH_ViewBinding implements Unbinder {
  private SelectPlanAdapter.SelectPlanVH target;

  public SelectPlanAdapter$SelectPlanVH_ViewBinding(SelectPlanAdapter.SelectPlanVH target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the message raised if the view found has the wrong
    // class.
    target.tvPlanName = Utils.findOptionalViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDuration = Utils.findOptionalViewAsType(source, R.id.tvPlanDuration, "field 'tvPlanDuration'", TextView.class);
    target.ivPlan = Utils.findOptionalViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
    target.tvPlanPrice = Utils.findOptionalViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
    target.tvPlanDescription = Utils.findOptionalViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
    target.rlPlanContainer = Utils.findOptionalViewAsType(source, R.id.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectPlanAdapter.SelectPlanVH target = this.target;
    // A second unbind throws, because the first call has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the holder is only reachable through the
    // local copy for the rest of this method.
    this.target = null;

    target.tvPlanName = null;
    target.tvPlanDuration = null;
    target.ivPlan = null;
    target.tvPlanPrice = null;
    target.tvPlanDescription = null;
    target.rlPlanContainer = null;
  }
}
