/*
 * Binds ClaimPlanSelectionActivity's rvList to the rvSelectPlan view after the base binding,
 * looking in the window's decor view unless a source view is given; lookup fails when that view is
 * absent or not a RecyclerView.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ClaimPlanSelectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClaimPlanSelectionActivity activity;

  public ClaimPlanSelectionActivity_ViewBinding(ClaimPlanSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClaimPlanSelectionActivity_ViewBinding(ClaimPlanSelectionActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvSelectPlan, "field 'rvList'"
        , RecyclerView.class);
  }
}
