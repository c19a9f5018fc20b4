/*
 * Binds the fragment's plan container and plan list from the root view, and unbind nulls both
 * fields so the fragment keeps no views once its view is gone.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

import butterknife.internal.Utils;

public class DeviceDetailPlanTabFragment_ViewBinding implements Unbinder {
  private DeviceDetailPlanTabFragment target;

  public DeviceDetailPlanTabFragment_ViewBinding(DeviceDetailPlanTabFragment target,
      View source) {
    this.target = target;

    target.rlPlanContainer = Utils.findRequiredViewAsType(source, R.id.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
    target.rvPlans = Utils.findRequiredViewAsType(source, R.id.rvPlans, "field 'rvPlans'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceDetailPlanTabFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPlanContainer = null;
    target.rvPlans = null;
  }
}
