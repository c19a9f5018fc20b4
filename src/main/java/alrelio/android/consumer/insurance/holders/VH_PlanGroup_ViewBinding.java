/*
 * Binder for VH_PlanGroup: the constructor does an optional lookup of tvPlanName, which yields
 * null rather than throwing when absent, and unbind has no state to clear.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_PlanGroup_ViewBinding implements Unbinder {
  public VH_PlanGroup_ViewBinding(VH_PlanGroup vh_planGroup, View view) {
    TextView tvPlanName = Utils.findOptionalViewAsType(view, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    // The holder has no tvPlanName field to bind to
  }

  @Override public void unbind() {

  }
}
