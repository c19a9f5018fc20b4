/*
 * Assigns the time dialog's heading, picker and button fields from the layout by id, and clears
 * them on unbind. A missing id or a wrong view type makes the constructor throw. Calling unbind a
 * second time throws, because target is already cleared.
 */
package alrelio.android.consumer.common.dateTimeDialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class SelectTimeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SelectTimeDialogFragment target;

  public SelectTimeDialogFragment_ViewBinding(SelectTimeDialogFragment target, View source) {
    this.target = target;

    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.tpDamageTime, "field 'timePicker'", TimePicker.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeDialogFragment target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;
    target.timePicker = null;
    target.btnNext = null;
  }
}
