/*
 * Binder for VH_ActivationStep: the constructor looks up both TextViews in the row view and stores
 * them on the holder, and unbind releases the holder reference, allowing only one call.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_ActivationStep_ViewBinding implements Unbinder {
  private VH_ActivationStep holder;

  public VH_ActivationStep_ViewBinding(VH_ActivationStep holder, View holderView) {
    this.holder = holder;

    // These are optional lookups: a missing id leaves that field null instead of throwing.
    holder.tvStep = Utils.findOptionalViewAsType(holderView, R.id.tvStep, "field 'tvStep'", TextView.class);
    holder.tvStepDescription = Utils.findOptionalViewAsType(holderView, R.id.tvStepDescription, "field 'tvStepDescription'", TextView.class);
  }

  @Override public void unbind() {
    VH_ActivationStep holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    this.holder = null;
  }
}
