/*
 * Connects InboxFragment's fields to the views of its inflated layout and wires the toolbar and
 * delete controls to the fragment's click handlers. The constructor looks up each required view by
 * id, assigns it to its field, and keeps the views that received click listeners so unbind can
 * detach them later. Both tvEdit and ivBack call enableEditMode, while tvDeleteAll, tvSelectAll
 * and btnDelete each have their own handler. unbind nulls every field and listener, and calling it
 * a second time throws.
 */
package alrelio.android.consumer.home.inbox;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class InboxFragment_ViewBinding implements Unbinder {
  private InboxFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields have been nulled.
   */
  private View tvEditView;

  private View tvDeleteAllView;

  private View tvSelectAllView;

  private View btnDeleteView;

  private View ivBackView;

  /**
   * Each lookup is required, so a layout lacking any of these ids fails while the binding is being
   * built. Click listeners go through butterknife's debouncing listener, which ignores a second
   * tap arriving before the first has been processed.
   */
  @UiThread
  public InboxFragment_ViewBinding(final InboxFragment target, View source) {
    this.target = target;

    View view;
    target.rvNotifications = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvNotifications, "field 'rvNotifications'", RecyclerView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'enableEditMode'");
    target.tvEdit = butterknife.internal.Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enableEditMode();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvDeleteAll, "field 'tvDeleteAll' and method 'showDeleteNotificationConfirmation'");
    target.tvDeleteAll = butterknife.internal.Utils.castView(view, R.id.tvDeleteAll, "field 'tvDeleteAll'", TextView.class);
    tvDeleteAllView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDeleteNotificationConfirmation();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'selectAllNotifications'");
    target.tvSelectAll = butterknife.internal.Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAllNotifications();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'deleteNotifications'");
    target.btnDelete = butterknife.internal.Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteNotifications();
      }
    });
    target.flLoader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.tvEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ivBack shares the enableEditMode handler with tvEdit, so both toggle selection mode.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'enableEditMode'");
    target.ivBack = butterknife.internal.Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enableEditMode();
      }
    });
    target.llToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llToolbar, "field 'llToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a repeated unbind throws instead of acting on views whose
    // references have already been dropped.
    InboxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotifications = null;
    target.tvEdit = null;
    target.tvDeleteAll = null;
    target.tvSelectAll = null;
    target.btnDelete = null;
    target.flLoader = null;
    target.tvEmpty = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.llToolbar = null;

    // Listeners are removed from the kept views because the fragment's own fields were already
    // nulled above; otherwise the views would keep calling into the fragment.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvDeleteAllView.setOnClickListener(null);
    tvDeleteAllView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
