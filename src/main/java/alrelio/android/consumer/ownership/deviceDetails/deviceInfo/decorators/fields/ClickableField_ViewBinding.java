/*
 * Butter Knife binding that assigns the clickable label and the divider from the row view to the
 * field object. unbind nulls both fields and throws if called a second time.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class ClickableField_ViewBinding implements Unbinder {
  private ClickableField target;

  public ClickableField_ViewBinding(ClickableField target, View source) {
    this.target = target;

    // These lookups throw when an id is absent, so the layout must contain both views.
    target.tvClickableField = Utils.findRequiredViewAsType(source, R.id.tvClickableField, "field 'tvClickableField'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ClickableField target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClickableField = null;
    target.divider = null;
  }
}
