/*
 * Finds the plan name, plan image and devices-covered views of a VH_SubscriptionBottomSheet holder
 * by id in its item view, casts each one, and assigns it to the holder's fields. unbind clears
 * them and may run only once.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_SubscriptionBottomSheet_ViewBinding implements Unbinder {
  private VH_SubscriptionBottomSheet target;

  public VH_SubscriptionBottomSheet_ViewBinding(VH_SubscriptionBottomSheet target, View source) {
    this.target = target;

    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
    target.tvDevicesCovered = Utils.findRequiredViewAsType(source, R.id.tvDevicesCovered, "field 'tvDevicesCovered'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_SubscriptionBottomSheet target = this.target;
    // Once target is null the bindings are gone, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanName = null;
    target.ivPlan = null;
    target.tvDevicesCovered = null;
  }
}
