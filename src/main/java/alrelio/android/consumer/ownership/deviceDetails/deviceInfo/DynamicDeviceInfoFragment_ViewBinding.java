/*
 * Binds the fragment's field container and save button from the fragment's root view. Taps on save
 * go through a debouncing listener to saveDetails, and unbind clears both fields and removes the
 * listener. It implements Unbinder directly, so there is no base binding to chain to.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binds the field container and the save click.
 */
public class DynamicDeviceInfoFragment_ViewBinding implements Unbinder {
  private DynamicDeviceInfoFragment target;

  private View btnSaveDetailsView;

  /**
   * The source view is passed in because a fragment has no window of its own to search; the caller
   * chooses which inflated view to bind.
   */
  public DynamicDeviceInfoFragment_ViewBinding(final DynamicDeviceInfoFragment target, View source) {
    this.target = target;

    target.llDeviceFields = Utils.findRequiredViewAsType(source, R.id.llDeviceFields, "field 'llDeviceFields'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.btnSaveDetails, "field 'btnSaveDetails' and method 'saveDetails'");
    target.btnSaveDetails = Utils.castView(view, R.id.btnSaveDetails, "field 'btnSaveDetails'", Button.class);
    btnSaveDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveDetails(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDeviceInfoFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDeviceFields = null;
    target.btnSaveDetails = null;

    btnSaveDetailsView.setOnClickListener(null);
    btnSaveDetailsView = null;
  }
}
