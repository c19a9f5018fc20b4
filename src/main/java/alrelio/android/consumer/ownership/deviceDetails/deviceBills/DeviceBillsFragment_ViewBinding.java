/*
 * ButterKnife binding that looks up the fragment's info text view and bills recycler view by ID in
 * the inflated layout, assigns them to the fragment, and clears them again on unbind.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class DeviceBillsFragment_ViewBinding implements Unbinder {
  private DeviceBillsFragment target;

  @UiThread
  public DeviceBillsFragment_ViewBinding(DeviceBillsFragment target, View source) {
    this.target = target;

    // Throws if the ID is missing or the view has the wrong type, naming the quoted field in the
    // message.
    target.tvBillInfo = Utils.findRequiredViewAsType(source, R.id.tvBillInfo, "field 'tvBillInfo'", TextView.class);
    target.rvBills = Utils.findRequiredViewAsType(source, R.id.rvBills, "field 'rvBills'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBillsFragment target = this.target;
    // A second unbind throws. Nulling target first drops this binding's reference to the fragment
    // before its view fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillInfo = null;
    target.rvBills = null;
  }
}
