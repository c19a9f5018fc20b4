/*
 * Connects TextField's view fields to the inflated layout by id and clears them again on unbind.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class TextField_ViewBinding implements Unbinder {
  private TextField target;

  /**
   * Each lookup goes through a ButterKnife required-view helper, so a layout without one of these
   * ids fails here instead of leaving a null field.
   */
  public TextField_ViewBinding(TextField target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvMinCharacter = Utils.findRequiredViewAsType(source, R.id.tvMinCharacter, "field 'tvMinCharacter'", TextView.class);
    target.tvSerialNoWarning = Utils.findRequiredViewAsType(source, R.id.tvSerialNoWarning, "field 'tvSerialNoWarning'", TextView.class);
  }

  /**
   * Clears the target first, so a second unbind throws instead of running twice.
   */
  @Override
  public void unbind() {
    TextField target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.etValue = null;
    target.divider = null;
    target.tvMinCharacter = null;
    target.tvSerialNoWarning = null;
  }
}
