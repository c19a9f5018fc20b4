package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewBinder;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binds the six plan views by id. Each lookup is required, so the layout must contain all of them
 * with matching types.
 */
public class VH_SelectPlanDetail_ViewBinding implements Unbinder {
  private VH_SelectPlanDetail target;

  public VH_SelectPlanDetail_ViewBinding(VH_SelectPlanDetail target, View source) {
    this.target = target;

    target.tvPlanName = ViewBinder.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDescription = ViewBinder.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
    target.ivPlan = ViewBinder.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
    target.tvPlanDuration = ViewBinder.findRequiredViewAsType(source, R.id.tvPlanDuration, "field 'tvPlanDuration'", TextView.class);
    target.tvPlanPrice = ViewBinder.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
    target.ivChevron = ViewBinder.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
  }

}
