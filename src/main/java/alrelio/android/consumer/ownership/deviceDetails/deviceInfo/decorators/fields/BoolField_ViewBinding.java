/*
 * Butter Knife binding for BoolField. It finds each view by id, stores it on the field object, and
 * wires the yes and no buttons to their click methods through debouncing listeners. It also keeps
 * its own references to the two button views, so unbind can detach those listeners after it has
 * cleared the target's fields.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class BoolField_ViewBinding implements Unbinder {
  private BoolField target;

  private View btnYesView;

  private View btnNoView;

  public BoolField_ViewBinding(final BoolField target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.llValueSelector = Utils.findRequiredViewAsType(source, R.id.llValueSelector, "field 'llValueSelector'", LinearLayout.class);
    // The button is first found as a plain View to receive the listener. The same view is then
    // cast to TextView for the field, and that cast throws if the type is wrong.
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'yesButtonClicked'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", TextView.class);
    btnYesView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap runs yesButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yesButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'noButtonClicked'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", TextView.class);
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noButtonClicked();
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    BoolField target = this.target;
    // The target reference is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.tvValue = null;
    target.llValueSelector = null;
    target.btnYes = null;
    target.btnNo = null;
    target.divider = null;

    // Listeners are removed through the kept view references, because the target's button fields
    // were just set to null.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}
