/*
 * Fills VH_Model's name text and row layout from the row view by id, and nulls them in unbind; a
 * second unbind throws IllegalStateException.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_Model_ViewBinding implements Unbinder {
  private VH_Model target;

  public VH_Model_ViewBinding(VH_Model target, View source) {
    this.target = target;

    // Fails at once if the layout lacks this id or the view found is not a TextView.
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.rlModelName = Utils.findRequiredViewAsType(source, R.id.rlModelName, "field 'rlModelName'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_Model target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModelName = null;
    target.rlModelName = null;
  }
}
