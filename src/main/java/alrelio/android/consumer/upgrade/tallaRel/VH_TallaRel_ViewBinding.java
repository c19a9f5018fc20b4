/*
 * Assigns the row holder's two text views by id and clears them again on unbind;
 * findRequiredViewAsType throws when a view is missing or has another type. unbind nulls its own
 * target reference first, so a second call throws IllegalStateException instead of clearing twice.
 */
package alrelio.android.consumer.upgrade.tallaRel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_TallaRel_ViewBinding implements Unbinder {
  private VH_TallaRel target;

  public VH_TallaRel_ViewBinding(VH_TallaRel target, View source) {
    this.target = target;

    target.tvConditionTitle = Utils.findRequiredViewAsType(source, R.id.tvConditionTitle, "field 'tvConditionTitle'", TextView.class);
    target.tvConditionDescription = Utils.findRequiredViewAsType(source, R.id.tvConditionDescription, "field 'tvConditionDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_TallaRel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConditionTitle = null;
    target.tvConditionDescription = null;
  }
}
