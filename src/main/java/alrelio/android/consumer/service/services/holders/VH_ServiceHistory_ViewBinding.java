/*
 * Wires a VH_ServiceHistory's view fields, including the forward arrow, to an item layout's child
 * views and clears them on unbind.
 */
package alrelio.android.consumer.service.services.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_ServiceHistory_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private VH_ServiceHistory target;

    /**
     * Optional lookups leave a field null when the layout lacks that ID, instead of throwing in
     * this constructor; the quoted names only label fields in error messages.
     */
    public VH_ServiceHistory_ViewBinding(VH_ServiceHistory target, View source) {
        this.target = target;

        target.rlServiceHistory = Utils.findOptionalViewAsType(source, R.id.rlServiceHistory, "field 'rlServiceHistory'", RelativeLayout.class);
        target.ivServiceHistoryIcon = Utils.findOptionalViewAsType(source, R.id.ivServiceHistoryIcon, "field 'ivServiceHistoryIcon'", ImageView.class);
        target.tvServiceHistoryTitle = Utils.findOptionalViewAsType(source, R.id.tvServiceHistoryTitle, "field 'tvServiceHistoryTitle'", TextView.class);
        target.tvServiceHistoryDate = Utils.findOptionalViewAsType(source, R.id.tvServiceHistoryDate, "field 'tvServiceHistoryDate'", TextView.class);
        target.tvServiceHistoryStatus = Utils.findOptionalViewAsType(source, R.id.tvServiceHistoryStatus, "field 'tvServiceHistoryStatus'", TextView.class);
        target.ivForward = Utils.findOptionalViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is detached before its fields are nulled, so a second unbind throws
        // IllegalStateException straight away.
        VH_ServiceHistory target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the item views be garbage collected even while the
        // holder object itself is still referenced.
        target.rlServiceHistory = null;
        target.ivServiceHistoryIcon = null;
        target.tvServiceHistoryTitle = null;
        target.tvServiceHistoryDate = null;
        target.tvServiceHistoryStatus = null;
        target.ivForward = null;
    }
}
