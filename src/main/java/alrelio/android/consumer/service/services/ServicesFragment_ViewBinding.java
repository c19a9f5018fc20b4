/*
 * Connects the fragment's view fields to views in the inflated layout by resource ID, and clears
 * those fields again. All of the binding happens in the constructor. Each lookup is optional, so a
 * layout without one of the IDs leaves that field null instead of failing, and the fragment's code
 * then meets a null view.
 */
package alrelio.android.consumer.service.services;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;

public class ServicesFragment_ViewBinding implements Unbinder {
    private ServicesFragment target;

    /**
     * Keeps the target so unbind can clear the same fields later.
     */
    public ServicesFragment_ViewBinding(ServicesFragment target, View source) {
        this.target = target;

        target.tvServicesTitle = Utils.findOptionalViewAsType(source, R.id.tvServicesTitle, "field 'tvServicesTitle'", TextView.class);
        target.llServiceActions = Utils.findOptionalViewAsType(source, R.id.llServiceActions, "field 'llServiceActions'", LinearLayout.class);
        target.llServiceHistory = Utils.findOptionalViewAsType(source, R.id.llServiceHistory, "field 'llServiceHistory'", LinearLayout.class);
        target.llLoading = Utils.findOptionalViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        target.tvNoHistory = Utils.findOptionalViewAsType(source, R.id.tvNoHistory, "field 'tvNoHistory'", TextView.class);
        target.rvServiceHistory = Utils.findOptionalViewAsType(source, R.id.rvServiceHistory, "field 'rvServiceHistory'", RecyclerView.class);
        target.srlGetServices = Utils.findOptionalViewAsType(source, R.id.srlGetServices, "field 'srlGetServices'", VerticalSwipeRefresh.class);
        target.rvServiceActions = Utils.findOptionalViewAsType(source, R.id.rvServiceActions, "field 'rvServiceActions'", RecyclerView.class);
        target.tvServiceHistoryTitle = Utils.findOptionalViewAsType(source, R.id.tvServiceHistoryTitle, "field 'tvServiceHistoryTitle'", TextView.class);
        target.tvServiceActionsTitle = Utils.findOptionalViewAsType(source, R.id.tvServiceActionsTitle, "field 'tvServiceActionsTitle'", TextView.class);
    }

    /**
     * Clears every field this binding set, so the fragment holds no views after unbind.
     */
    @Override
    public void unbind() {
        ServicesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // silently clearing the fields again.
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
