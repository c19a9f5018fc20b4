/*
 * Butter Knife binding for DateField. It assigns the row, title, description, value, calendar icon
 * and divider views, and routes taps on the row to selecteDate through a debouncing listener. The
 * row view is also kept here, so unbind can remove that listener after nulling the target's
 * fields; a second unbind throws.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class DateField_ViewBinding implements Unbinder {
  private DateField target;

  private View rlDateFieldView;

  public DateField_ViewBinding(final DateField target, View source) {
    this.target = target;

    View view;
    // The row is found as a plain View, given the click listener, and then cast to RelativeLayout
    // for the field; a wrong type throws at this point.
    view = Utils.findRequiredView(source, R.id.rlDateField, "field 'rlDateField' and method 'selecteDate'");
    target.rlDateField = Utils.castView(view, R.id.rlDateField, "field 'rlDateField'", RelativeLayout.class);
    rlDateFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selecteDate();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.ivCalender = Utils.findRequiredViewAsType(source, R.id.ivCalender, "field 'ivCalender'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    DateField target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDateField = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvValue = null;
    target.ivCalender = null;
    target.divider = null;

    // Removing the listener stops a late tap from calling selecteDate on a field whose views are
    // now null.
    rlDateFieldView.setOnClickListener(null);
    rlDateFieldView = null;
  }
}
