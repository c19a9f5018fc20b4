/*
 * Binds the three views named by SelectTimeFragment's annotated fields, looking each one up in the
 * inflated layout by id and expected type, and clears them again on unbind. If a view is missing
 * or has another type, the constructor throws with a message naming the field.
 */
package alrelio.android.consumer.common.dateTimeBS;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class SelectTimeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is what makes a second call detectable.
   */
  private SelectTimeFragment target;

  public SelectTimeFragment_ViewBinding(SelectTimeFragment target, View source) {
    this.target = target;

    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.tpDamageTime, "field 'timePicker'", TimePicker.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SelectTimeFragment target = this.target;
    // Unbinding works once; a second call throws because the target reference was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after its layout is gone.
    target.tvHeading = null;
    target.timePicker = null;
    target.btnNext = null;
  }
}
