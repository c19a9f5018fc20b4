/*
 * Connects TimeSlotFragment's annotated fields to views found under a root view and sends taps on
 * the schedule button to schedule(). unbind reverses all of this, nulling every field and removing
 * the listener, so the fragment stops holding views.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class TimeSlotFragment_ViewBinding implements Unbinder {
  private TimeSlotFragment target;

  private View viewBtnSchedule;

  public TimeSlotFragment_ViewBinding(final TimeSlotFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws; the field name string is used in that
    // exception's message.
    target.tvServiceCenterDisclaimer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvServiceCenterDisclaimer, "field 'tvServiceCenterDisclaimer'", TextView.class);
    target.rvDateSelect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvDateSelect, "field 'rvDateSelect'", RecyclerView.class);
    target.rvSlotSelect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvSlotSelect, "field 'rvSlotSelect'", RecyclerView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnSchedule, "field 'btnSchedule' and method 'schedule'");
    target.btnSchedule = butterknife.internal.Utils.castView(view, R.id.btnSchedule, "field 'btnSchedule'", Button.class);
    // Kept so that unbind can remove the click listener afterwards.
    viewBtnSchedule = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap can't run schedule() twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.schedule();
      }
    });
    target.rlLoader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.tvSingleTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSingleTime, "field 'tvSingleTime'", TextView.class);
    target.tvPreferredTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPreferredTime, "field 'tvPreferredTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeSlotFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceCenterDisclaimer = null;
    target.rvDateSelect = null;
    target.rvSlotSelect = null;
    target.btnSchedule = null;
    target.rlLoader = null;
    target.tvSingleTime = null;
    target.tvPreferredTime = null;

    viewBtnSchedule.setOnClickListener(null);
    viewBtnSchedule = null;
  }
}
