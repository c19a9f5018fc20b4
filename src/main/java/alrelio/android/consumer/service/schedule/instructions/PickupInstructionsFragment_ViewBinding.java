/*
 * Binds the fragment's view fields from its inflated layout and wires the save button and terms
 * checkbox to buttonSaveClicked and onAcceptanceClicked. The constructor fills every field and
 * keeps the two clickable views, so unbind can detach their listeners before nulling the fields. A
 * second unbind throws.
 */
package alrelio.android.consumer.service.schedule.instructions;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class PickupInstructionsFragment_ViewBinding implements Unbinder {
  private PickupInstructionsFragment target;

  private View saveButtonView;

  private View termsCheckBoxView;

  public PickupInstructionsFragment_ViewBinding(final PickupInstructionsFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvPickupInstructions = Utils.findRequiredViewAsType(source, R.id.rvPickupInstructions, "field 'rvPickupInstructions'", RecyclerView.class);
    // findRequiredView throws with a message naming this field and method if the layout lacks the
    // id, so the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.btnSavePickupInstructions, "field 'btnSavePickupInstructions' and method 'buttonSaveClicked'");
    target.btnSavePickupInstructions = Utils.castView(view, R.id.btnSavePickupInstructions, "field 'btnSavePickupInstructions'", Button.class);
    saveButtonView = view;
    // Clicks go through Butter Knife's debouncing listener, which ignores further clicks arriving
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonSaveClicked();
      }
    });
    target.llTnC = Utils.findRequiredViewAsType(source, R.id.llTnC, "field 'llTnC'", LinearLayout.class);
    target.cvButton = Utils.findRequiredViewAsType(source, R.id.cvButton, "field 'cvButton'", CardView.class);
    view = Utils.findRequiredView(source, R.id.cbTnC, "field 'cbTnC' and method 'onAcceptanceClicked'");
    target.cbTnC = Utils.castView(view, R.id.cbTnC, "field 'cbTnC'", CheckBox.class);
    termsCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptanceClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PickupInstructionsFragment target = this.target;
    // Clearing target first makes the null check reject any later unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPickupInstructions = null;
    target.btnSavePickupInstructions = null;
    target.llTnC = null;
    target.cvButton = null;
    target.cbTnC = null;

    // Removing the listeners stops the views from calling back into a fragment whose bindings are
    // gone.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    termsCheckBoxView.setOnClickListener(null);
    termsCheckBoxView = null;
  }
}
