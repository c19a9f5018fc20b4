/*
 * Assigns InstructionsActivity's list, container, title and OK button from the layout on top of
 * BaseActivity's bindings, and wires two click handlers. The OK button calls clickedButton, and
 * the root layout calls exitActivity. Both go through DebouncingOnClickListener, which ignores a
 * click that arrives too soon after another.
 */
package alrelio.android.consumer.common.instruction;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class InstructionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InstructionsActivity activity;

  private View btnOkView;

  private View rootView;

  public InstructionsActivity_ViewBinding(InstructionsActivity activity) {
    // Uses the window's decor view, so every id is searched across the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  public InstructionsActivity_ViewBinding(final InstructionsActivity activity, View source) {
    // The base class binds its own fields before the ones below.
    super(activity, source);

    this.activity = activity;

    activity.rvInstructions = Utils.findRequiredViewAsType(source, R.id.rvInstructions, "field 'rvInstructions'", RecyclerView.class);
    activity.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'clickedButton'");
    activity.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.clickedButton(p0);
      }
    });
    // The root view, id activity_instructions, exits on any tap that no child consumes.
    view = Utils.findRequiredView(source, R.id.activity_instructions, "method 'exitActivity'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.exitActivity();
      }
    });
  }
}
