/*
 * Butter Knife binding that finds the title, input and divider views in the given root and assigns
 * them to the field object. unbind nulls those fields and can run only once.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class AutoCompleteTextField_ViewBinding implements Unbinder {
  private AutoCompleteTextField target;

  public AutoCompleteTextField_ViewBinding(AutoCompleteTextField target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", AutoCompleteTextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    AutoCompleteTextField target = this.target;
    // The target reference is cleared before the fields are nulled, so a second unbind hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etValue = null;
    target.divider = null;
  }
}
