/*
 * Finds the name and description text views of one VH_PayoutMode row by id and assigns them to the
 * holder's fields; unbind nulls them and throws if called twice.
 */
package alrelio.android.consumer.service.reimbursement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_PayoutMode_ViewBinding implements Unbinder {
    private VH_PayoutMode target;

    public VH_PayoutMode_ViewBinding(VH_PayoutMode vH_PayoutMode, View view) {
        this.target = vH_PayoutMode;
        // Both ids must exist in the row layout as TextViews, or binding fails when the holder is
        // created.
        vH_PayoutMode.tvPayoutModeName = Utils.findRequiredViewAsType(view, R.id.tvPayout_mode_name, "field 'tvPayoutModeName'", TextView.class);
        vH_PayoutMode.tvPayoutModeDesc = Utils.findRequiredViewAsType(view, R.id.tvPayout_mode_desc, "field 'tvPayoutModeDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        VH_PayoutMode vH_PayoutMode = this.target;
        if (vH_PayoutMode != null) {
            this.target = null;
            vH_PayoutMode.tvPayoutModeName = null;
            vH_PayoutMode.tvPayoutModeDesc = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
