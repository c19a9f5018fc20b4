package alrelio.android.consumer.ownership.mydevices;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c5.b_2;
import c5.d_2;

import com.alrelio.kaspersky.welratia.R;

import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;

/**
 * Connects the fragment's view fields and the add-device click to the inflated layout, and clears
 * them again on unbind.
 */
public class MyDevicesFragment_ViewBinding implements Unbinder {
    private MyDevicesFragment target;

    private View addDeviceView;

    public MyDevicesFragment_ViewBinding(final MyDevicesFragment target, View source) {
        this.target = target;

        View view;
        target.srlGetMyDevices = d_2.d(source, R.id.srlGetMyDevices, "field 'srlGetMyDevices'", VerticalSwipeRefresh.class);
        target.rvMyDevices = d_2.d(source, R.id.rvMyDevices, "field 'rvMyDevices'", RecyclerView.class);
        target.llLoading = d_2.d(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        target.tvTitle = d_2.d(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etSearchView = d_2.d(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
        target.rlSearchArea = d_2.d(source, R.id.rlSearchArea, "field 'rlSearchArea'", RelativeLayout.class);
        target.rlToolbar = d_2.d(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
        // tvAddDevice is looked up once and kept in addDeviceView so unbind can remove its click
        // listener.
        view = d_2.c(source, R.id.tvAddDevice, "field 'tvAddDevice' and method 'onAddDeviceClicked'");
        target.tvAddDevice = d_2.b(view, R.id.tvAddDevice, "field 'tvAddDevice'", TextView.class);
        addDeviceView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onAddDeviceClicked(clickedView);
            }
        });
        target.llActiveRequests = d_2.d(source, R.id.llActiveRequests, "field 'llActiveRequests'", LinearLayout.class);
        target.rvActiveRequests = d_2.d(source, R.id.rvActiveRequests, "field 'rvActiveRequests'", RecyclerView.class);
        target.llDevices = d_2.d(source, R.id.llDevices, "field 'llDevices'", LinearLayout.class);
        target.tvMyDevicesTitle = d_2.d(source, R.id.tvMyDevicesTitle, "field 'tvMyDevicesTitle'", TextView.class);
        target.tvEmptyState = d_2.d(source, R.id.tvEmptyState, "field 'tvEmptyState'", TextView.class);
        target.llSearchModel = d_2.d(source, R.id.llSearchModel, "field 'llSearchModel'", LinearLayout.class);
    }

    /**
     * May be called only once; a second call throws because target was cleared on the first.
     */
    @Override
    public void unbind() {
        MyDevicesFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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

        // Removes the click listener so the detached view no longer routes clicks to the fragment.
        addDeviceView.setOnClickListener(null);
        addDeviceView = null;
    }
}
