/*
 * Assigns VH_Header's tvHeader from the row view by id and type, and unbind sets it back to null.
 * A second unbind throws IllegalStateException because the holder reference is cleared on the
 * first call.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class VH_Header_ViewBinding implements Unbinder {
  private VH_Header target;

  public VH_Header_ViewBinding(VH_Header target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_Header target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
  }
}
