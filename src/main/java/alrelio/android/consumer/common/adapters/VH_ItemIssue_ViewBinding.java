/*
 * Butterknife binding that assigns tvIssue and llIssue on a VH_ItemIssue from the row view, and
 * throws if either ID is missing. unbind clears the stored target before nulling the fields, so a
 * second unbind throws IllegalStateException instead of running twice.
 */
package alrelio.android.consumer.common.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_ItemIssue_ViewBinding implements Unbinder {
  private VH_ItemIssue target;

  public VH_ItemIssue_ViewBinding(VH_ItemIssue target, View source) {
    this.target = target;

    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tvIssue, "field 'tvIssue'", TextView.class);
    target.llIssue = Utils.findRequiredViewAsType(source, R.id.llIssue, "field 'llIssue'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VH_ItemIssue target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIssue = null;
    target.llIssue = null;
  }
}
