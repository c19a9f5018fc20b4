/*
 * ButterKnife binding for VH_PlanSelectionModel: the constructor looks up tv_plan and ivPlanGroup
 * in the given view and assigns them to the holder, and unbind clears both references.
 */
package alrelio.android.consumer.insurance.standardPlanSelection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_PlanSelectionModel_ViewBinding implements Unbinder {
  private VH_PlanSelectionModel target;

  public VH_PlanSelectionModel_ViewBinding(VH_PlanSelectionModel target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field if the view is missing or of the wrong
    // type.
    target.tv_plan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tv_plan'", TextView.class);
    target.ivPlanGroup = Utils.findRequiredViewAsType(source, R.id.ivPlanGroup, "field 'ivPlanGroup'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_PlanSelectionModel target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_plan = null;
    target.ivPlanGroup = null;
  }
}
