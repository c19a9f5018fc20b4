package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewBinder;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binds the three views by id. A missing id or wrong type fails when the view is bound.
 */
public class VH_SubscriptionBottomSheet_ViewBinding implements Unbinder {
  private VH_SubscriptionBottomSheet target;

  public VH_SubscriptionBottomSheet_ViewBinding(VH_SubscriptionBottomSheet target, View source) {
    this.target = target;

    target.tvPlanName = ViewBinder.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.ivPlan = ViewBinder.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
    target.tvDevicesCovered = ViewBinder.findRequiredViewAsType(source, R.id.tvDevicesCovered, "field 'tvDevicesCovered'", TextView.class);
  }

}
