package alrelio.android.consumer.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

/**
 * ButterKnife binding for VH_SoldPlan. The constructor looks up a required tvPlanName TextView and
 * then throws, so it never returns an instance, and unbind throws IllegalStateException every time
 * it is called.
 */
public class VH_SoldPlan_ViewBinding implements Unbinder {
  public VH_SoldPlan_ViewBinding(VH_SoldPlan target, View source) {
    // VH_SoldPlan has no tvPlanName field to receive the looked-up view.
    TextView tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
