package alrelio.android.consumer.service.schedule.timeslot;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binds the views and the schedule click listener to the fragment, and releases them on unbind.
 */
public class TimeSlotFragment_ViewBinding implements Unbinder {
  private TimeSlotFragment target;

  private View viewBtnSchedule;

  public TimeSlotFragment_ViewBinding(final TimeSlotFragment target, View source) {
    this.target = target;

    View view;
    target.tvServiceCenterDisclaimer = c5.d_2.d(source, R.id.tvServiceCenterDisclaimer, "field 'tvServiceCenterDisclaimer'", TextView.class);
    target.rvDateSelect = c5.d_2.d(source, R.id.rvDateSelect, "field 'rvDateSelect'", RecyclerView.class);
    target.rvSlotSelect = c5.d_2.d(source, R.id.rvSlotSelect, "field 'rvSlotSelect'", RecyclerView.class);
    view = c5.d_2.c(source, R.id.btnSchedule, "field 'btnSchedule' and method 'schedule'");
    target.btnSchedule = c5.d_2.b(view, R.id.btnSchedule, "field 'btnSchedule'", Button.class);
    viewBtnSchedule = view;
    view.setOnClickListener(new c5.b_2() {
      @Override
      public void b(View v) {
        target.schedule();
      }
    });
    target.rlLoader = c5.d_2.d(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.tvSingleTime = c5.d_2.d(source, R.id.tvSingleTime, "field 'tvSingleTime'", TextView.class);
    target.tvPreferredTime = c5.d_2.d(source, R.id.tvPreferredTime, "field 'tvPreferredTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeSlotFragment target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceCenterDisclaimer = null;
    target.rvDateSelect = null;
    target.rvSlotSelect = null;
    target.btnSchedule = null;
    target.rlLoader = null;
    target.tvSingleTime = null;
    target.tvPreferredTime = null;

    // Removes the listener so the view no longer calls back into the fragment.
    viewBtnSchedule.setOnClickListener(null);
    viewBtnSchedule = null;
  }
}
