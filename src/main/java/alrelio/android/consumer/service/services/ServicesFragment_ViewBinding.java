package alrelio.android.consumer.service.services;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import viewbinding.ViewBinder;

import com.alrelio.kaspersky.welratia.R;

import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;

/**
 * Looks up each bound view in the inflated layout by id and assigns it to the fragment's fields.
 */
public class ServicesFragment_ViewBinding implements Unbinder {
    private ServicesFragment target;

    public ServicesFragment_ViewBinding(ServicesFragment target, View source) {
        this.target = target;

        target.tvServicesTitle = ViewBinder.findViewAsType(source, R.id.tvServicesTitle, "field 'tvServicesTitle'", TextView.class);
        target.llServiceActions = ViewBinder.findViewAsType(source, R.id.llServiceActions, "field 'llServiceActions'", LinearLayout.class);
        target.llServiceHistory = ViewBinder.findViewAsType(source, R.id.llServiceHistory, "field 'llServiceHistory'", LinearLayout.class);
        target.llLoading = ViewBinder.findViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        target.tvNoHistory = ViewBinder.findViewAsType(source, R.id.tvNoHistory, "field 'tvNoHistory'", TextView.class);
        target.rvServiceHistory = ViewBinder.findViewAsType(source, R.id.rvServiceHistory, "field 'rvServiceHistory'", RecyclerView.class);
        target.srlGetServices = ViewBinder.findViewAsType(source, R.id.srlGetServices, "field 'srlGetServices'", VerticalSwipeRefresh.class);
        target.rvServiceActions = ViewBinder.findViewAsType(source, R.id.rvServiceActions, "field 'rvServiceActions'", RecyclerView.class);
        target.tvServiceHistoryTitle = ViewBinder.findViewAsType(source, R.id.tvServiceHistoryTitle, "field 'tvServiceHistoryTitle'", TextView.class);
        target.tvServiceActionsTitle = ViewBinder.findViewAsType(source, R.id.tvServiceActionsTitle, "field 'tvServiceActionsTitle'", TextView.class);
    }

    /**
     * This may be called only once. A second call throws, because the target has already been
     * cleared.
     */
    @Override
    public void unbind() {
        ServicesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvServicesTitle = null;
        target.llServiceActions = null;
        target.llServiceHistory = null;
        target.llLoading = null;
        target.tvNoHistory = null;
        target.rvServiceHistory = null;
        target.srlGetServices = null;
        target.rvServiceActions = null;
        target.tvServiceHistoryTitle = null;
        target.tvServiceActionsTitle = null;
    }
}
