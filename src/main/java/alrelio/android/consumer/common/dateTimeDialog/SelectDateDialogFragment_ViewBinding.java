/*
 * Assigns the dialog's three bound view fields from the inflated layout by id, and clears them
 * again on unbind. findRequiredViewAsType throws if an id is missing or the view has another type,
 * so the layout must contain all three. unbind may run once; a second call throws because target
 * is already null.
 */
package alrelio.android.consumer.common.dateTimeDialog;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class SelectDateDialogFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is what marks the bindings as cleared.
   */
  private SelectDateDialogFragment target;

  public SelectDateDialogFragment_ViewBinding(SelectDateDialogFragment target, View source) {
    this.target = target;

    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.dpDeviceDate, "field 'datePicker'", DatePicker.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDateDialogFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;
    target.datePicker = null;
    target.btnNext = null;
  }
}
