/*
 * Assigns the instruction row's image, text and divider fields from the item layout by id, and
 * clears them on unbind. A missing id or a wrong type makes the constructor throw, and a second
 * unbind throws.
 */
package alrelio.android.consumer.common.instruction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class InstructionVH_ViewBinding implements Unbinder {
  private InstructionVH target;

  public InstructionVH_ViewBinding(InstructionVH target, View source) {
    this.target = target;

    target.ivInstruction = Utils.findRequiredViewAsType(source, R.id.ivInstruction, "field 'ivInstruction'", ImageView.class);
    target.tvInstruction = Utils.findRequiredViewAsType(source, R.id.tvInstruction, "field 'tvInstruction'", TextView.class);
    // The divider is bound as a plain View because only its visibility is used.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructionVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInstruction = null;
    target.tvInstruction = null;
    target.vDivider = null;
  }
}
