/*
 * Connects a notification row's views to the fields of an InboxAdapter.NotificationHolder and
 * later disconnects them. The constructor looks up each view in the inflated row by id and assigns
 * it to the matching holder field. unbind undoes this and may run only once per binding.
 */
package alrelio.android.consumer.home.inbox;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class InboxAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private InboxAdapter.NotificationHolder target;

  /**
   * Each lookup is required and type-checked, so a row layout lacking one of these ids, or holding
   * a view of another type under it, fails here while the holder is being built rather than later
   * during binding.
   */
  @UiThread
  public InboxAdapter$NotificationHolder_ViewBinding(InboxAdapter.NotificationHolder target,
      View source) {
    this.target = target;

    target.tvNotificationTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNotificationTitle, "field 'tvNotificationTitle'", TextView.class);
    target.tvNotificationDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNotificationDescription, "field 'tvNotificationDescription'", TextView.class);
    target.cbSelect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    target.ivNotificationStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivNotificationStatus, "field 'ivNotificationStatus'", ImageView.class);
    target.tvNotificationTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNotificationTime, "field 'tvNotificationTime'", TextView.class);
    // The holder field rlNotification is filled from the rlNotificationHolder id, so the field
    // name and the id differ.
    target.rlNotification = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlNotificationHolder, "field 'rlNotification'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a second unbind hits the
    // null check and throws instead of running twice.
    InboxAdapter.NotificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotificationTitle = null;
    target.tvNotificationDescription = null;
    target.cbSelect = null;
    target.ivNotificationStatus = null;
    target.tvNotificationTime = null;
    target.rlNotification = null;
  }
}
