/*
 * Wires a VH_Plan's view fields to the child views of an item layout, and clears them again when
 * unbind is called.
 */
package alrelio.android.consumer.service.services.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_Plan_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null means the bindings are already cleared.
     */
    private VH_Plan target;

    /**
     * Each lookup is optional, so a layout lacking one of these IDs leaves the matching field null
     * instead of throwing here; the description strings only label the field in error messages.
     */
    public VH_Plan_ViewBinding(VH_Plan target, View source) {
        this.target = target;

        target.rlServiceHistory = Utils.findOptionalViewAsType(source, R.id.rlServiceHistory, "field 'rlServiceHistory'", RelativeLayout.class);
        target.ivServiceHistoryIcon = Utils.findOptionalViewAsType(source, R.id.ivServiceHistoryIcon, "field 'ivServiceHistoryIcon'", ImageView.class);
        target.tvServiceHistoryTitle = Utils.findOptionalViewAsType(source, R.id.tvServiceHistoryTitle, "field 'tvServiceHistoryTitle'", TextView.class);
        target.tvServiceHistoryDate = Utils.findOptionalViewAsType(source, R.id.tvServiceHistoryDate, "field 'tvServiceHistoryDate'", TextView.class);
        target.tvServiceHistoryStatus = Utils.findOptionalViewAsType(source, R.id.tvServiceHistoryStatus, "field 'tvServiceHistoryStatus'", TextView.class);
        target.tvPlanPrice = Utils.findOptionalViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before nulling the fields makes a second unbind call throw
        // IllegalStateException instead of running twice.
        VH_Plan target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlServiceHistory = null;
        target.ivServiceHistoryIcon = null;
        target.tvServiceHistoryTitle = null;
        target.tvServiceHistoryDate = null;
        target.tvServiceHistoryStatus = null;
        target.tvPlanPrice = null;
    }
}
