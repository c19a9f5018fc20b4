/*
 * Butter Knife binding for VH_Damage that assigns the text and container views from the item view.
 * unbind nulls both fields and the target, so calling unbind a second time throws.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_Damage_ViewBinding implements Unbinder {
  private VH_Damage target;

  public VH_Damage_ViewBinding(VH_Damage target, View source) {
    this.target = target;

    target.tvDamage = Utils.findRequiredViewAsType(source, R.id.tvDamage, "field 'tvDamage'", TextView.class);
    target.llDamage = Utils.findRequiredViewAsType(source, R.id.llDamage, "field 'llDamage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VH_Damage target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDamage = null;
    target.llDamage = null;
  }
}
