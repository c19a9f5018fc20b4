/*
 * Looks up the mode list and the empty-message view of a SelectPayoutModeFragment in its layout
 * and stores them in the fragment's fields; unbind sets them back to null.
 */
package alrelio.android.consumer.service.reimbursement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class SelectPayoutModeFragment_ViewBinding implements Unbinder {
    private SelectPayoutModeFragment target;

    public SelectPayoutModeFragment_ViewBinding(SelectPayoutModeFragment selectPayoutModeFragment, View view) {
        this.target = selectPayoutModeFragment;
        // findRequiredViewAsType fails when the id is absent or the view has another type, and
        // uses the quoted description in its error.
        selectPayoutModeFragment.rvSelectPayoutMode = Utils.findRequiredViewAsType(view, R.id.rvSelectPayoutMode, "field 'rvSelectPayoutMode'", RecyclerView.class);
        selectPayoutModeFragment.tvEmptyMessage = Utils.findRequiredViewAsType(view, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectPayoutModeFragment selectPayoutModeFragment = this.target;
        if (selectPayoutModeFragment != null) {
            this.target = null;
            selectPayoutModeFragment.rvSelectPayoutMode = null;
            selectPayoutModeFragment.tvEmptyMessage = null;
            return;
        }
        // Reached on a second unbind, after target was cleared by the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
