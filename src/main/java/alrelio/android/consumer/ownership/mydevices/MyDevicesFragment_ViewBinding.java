/*
 * Binds MyDevicesFragment's annotated view fields to views found by id under the given root, and
 * wires the add-device click. The constructor looks up each view as a required view, which fails
 * when a view is missing or has the wrong type. It keeps the add-device view so unbind can detach
 * its listener. unbind nulls every field and may run only once per binding.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;

public class MyDevicesFragment_ViewBinding implements Unbinder {
    private MyDevicesFragment target;

    /**
     * Kept only so unbind can remove the click listener given to it.
     */
    private View addDeviceView;

    public MyDevicesFragment_ViewBinding(final MyDevicesFragment target, View source) {
        this.target = target;

        View view;
        target.srlGetMyDevices = Utils.findRequiredViewAsType(source, R.id.srlGetMyDevices, "field 'srlGetMyDevices'", VerticalSwipeRefresh.class);
        target.rvMyDevices = Utils.findRequiredViewAsType(source, R.id.rvMyDevices, "field 'rvMyDevices'", RecyclerView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
        target.rlSearchArea = Utils.findRequiredViewAsType(source, R.id.rlSearchArea, "field 'rlSearchArea'", RelativeLayout.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
        // Looked up untyped first, because the same view serves both the field and the click
        // method; it is then cast for the field.
        view = Utils.findRequiredView(source, R.id.tvAddDevice, "field 'tvAddDevice' and method 'onAddDeviceClicked'");
        target.tvAddDevice = Utils.castView(view, R.id.tvAddDevice, "field 'tvAddDevice'", TextView.class);
        addDeviceView = view;
        // The debouncing listener drops taps that follow too closely on an earlier one before
        // calling onAddDeviceClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAddDeviceClicked(clickedView);
            }
        });
        target.llActiveRequests = Utils.findRequiredViewAsType(source, R.id.llActiveRequests, "field 'llActiveRequests'", LinearLayout.class);
        target.rvActiveRequests = Utils.findRequiredViewAsType(source, R.id.rvActiveRequests, "field 'rvActiveRequests'", RecyclerView.class);
        target.llDevices = Utils.findRequiredViewAsType(source, R.id.llDevices, "field 'llDevices'", LinearLayout.class);
        target.tvMyDevicesTitle = Utils.findRequiredViewAsType(source, R.id.tvMyDevicesTitle, "field 'tvMyDevicesTitle'", TextView.class);
        target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tvEmptyState, "field 'tvEmptyState'", TextView.class);
        target.llSearchModel = Utils.findRequiredViewAsType(source, R.id.llSearchModel, "field 'llSearchModel'", LinearLayout.class);
    }

    /**
     * A second call throws IllegalStateException, because the first call set target to null.
     */
    @Override
    public void unbind() {
        MyDevicesFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a repeated unbind fail at once instead of
        // touching released views.
        this.target = null;

        target.srlGetMyDevices = null;
        target.rvMyDevices = null;
        target.llLoading = null;
        target.tvTitle = null;
        target.etSearchView = null;
        target.rlSearchArea = null;
        target.rlToolbar = null;
        target.tvAddDevice = null;
        target.llActiveRequests = null;
        target.rvActiveRequests = null;
        target.llDevices = null;
        target.tvMyDevicesTitle = null;
        target.tvEmptyState = null;
        target.llSearchModel = null;

        // Removing the listener drops the view's reference to the fragment, which the listener
        // holds through target.
        addDeviceView.setOnClickListener(null);
        addDeviceView = null;
    }
}
