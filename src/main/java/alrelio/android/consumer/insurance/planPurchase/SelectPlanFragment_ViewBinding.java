/*
 * Finds the fragment's plan list and empty-message views by id when it is constructed, and nulls
 * them on unbind. Both lookups are optional, so a layout without either id leaves that field null.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class SelectPlanFragment_ViewBinding implements Unbinder {
  private SelectPlanFragment target;

  public SelectPlanFragment_ViewBinding(SelectPlanFragment target, View source) {
    this.target = target;

    target.rvSelectPlan = Utils.findOptionalViewAsType(source, R.id.rvSelectPlan, "field 'rvSelectPlan'", RecyclerView.class);
    target.tvEmptyMessage = Utils.findOptionalViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPlanFragment target = this.target;
    // A second unbind throws, because the first call has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectPlan = null;
    target.tvEmptyMessage = null;
  }
}
