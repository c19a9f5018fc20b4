/*
 * Connects the fragment's view fields to views found by id in the given root view, and routes
 * btnAddDevice clicks to onAddDeviceClicked; unbind reverses both. Every lookup is required, so a
 * missing id or a view of the wrong type throws, using the quoted field description in the
 * message. The binding holds a reference to the fragment until unbind, which may run only once.
 */
package alrelio.android.consumer.enrollmentplans.devices;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;

public class EnrollmentPlanDevicesFragment_ViewBinding implements Unbinder {
  private EnrollmentPlanDevicesFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View addDeviceView;

  public EnrollmentPlanDevicesFragment_ViewBinding(EnrollmentPlanDevicesFragment target,
      View source) {
    this.target = target;

    target.rvMyDevices = Utils.findRequiredViewAsType(source, R.id.rvMyDevices, "field 'rvMyDevices'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
    target.rlSearchArea = Utils.findRequiredViewAsType(source, R.id.rlSearchArea, "field 'rlSearchArea'", RelativeLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.llDevices = Utils.findRequiredViewAsType(source, R.id.llDevices, "field 'llDevices'", LinearLayout.class);
    target.tvMyDevicesTitle = Utils.findRequiredViewAsType(source, R.id.tvMyDevicesTitle, "field 'tvMyDevicesTitle'", TextView.class);
    target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tvEmptyState, "field 'tvEmptyState'", TextView.class);
    target.llSearchModel = Utils.findRequiredViewAsType(source, R.id.llSearchModel, "field 'llSearchModel'", LinearLayout.class);
    // Looked up as a plain View first, because the same view serves both the field and the click
    // binding.
    View view = Utils.findRequiredView(source, R.id.btnAddDevice, "field 'btnAddDevice' and method 'onAddDeviceClicked'");
    target.btnAddDevice = Utils.castView(view, R.id.btnAddDevice, "field 'btnAddDevice'", TextView.class);
    addDeviceView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onAddDeviceClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddDeviceClicked(clickedView);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.emptyStateContainer = Utils.findRequiredViewAsType(source, R.id.emptyStateContainer, "field 'emptyStateContainer'", RelativeLayout.class);
    target.ivEmptyState = Utils.findRequiredViewAsType(source, R.id.ivEmptyState, "field 'ivEmptyState'", ImageView.class);
    target.srlGetMyDevices = Utils.findRequiredViewAsType(source, R.id.srlGetMyDevices, "field 'srlGetMyDevices'", VerticalSwipeRefresh.class);
    target.btnAddNewDeviceFromCategory = Utils.findRequiredViewAsType(source, R.id.btnAddNewDeviceFromCategory, "field 'btnAddNewDeviceFromCategory'", TextView.class);
  }

  /**
   * A second call throws, because target is cleared first. Nulling the fields releases the views,
   * and removing the listener stops the button from calling into the fragment.
   */
  @Override
  public void unbind() {
    EnrollmentPlanDevicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyDevices = null;
    target.tvTitle = null;
    target.etSearchView = null;
    target.rlSearchArea = null;
    target.rlToolbar = null;
    target.llDevices = null;
    target.tvMyDevicesTitle = null;
    target.tvEmptyState = null;
    target.llSearchModel = null;
    target.btnAddDevice = null;
    target.ivBack = null;
    target.emptyStateContainer = null;
    target.ivEmptyState = null;
    target.srlGetMyDevices = null;
    target.btnAddNewDeviceFromCategory = null;

    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
  }
}
