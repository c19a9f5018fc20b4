/*
 * Links the three views of an UploadInvoiceAdapter row to its ViewHolder fields, then clears them
 * again. The constructor looks up each view by id and fails when it is missing or has another
 * type. unbind nulls target first, so a second call returns at once.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class UploadInvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private UploadInvoiceAdapter.ViewHolder target;

    public UploadInvoiceAdapter$ViewHolder_ViewBinding(UploadInvoiceAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.ivDoc = Utils.findRequiredViewAsType(view, R.id.ivDoc, "field 'ivDoc'", ImageView.class);
        viewHolder.rlAddDoc = Utils.findRequiredViewAsType(view, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
        viewHolder.rlDoc = Utils.findRequiredViewAsType(view, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UploadInvoiceAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            return;
        }
        // Clearing the fields stops the holder from keeping the row's views alive after unbinding.
        this.target = null;
        viewHolder.ivDoc = null;
        viewHolder.rlAddDoc = null;
        viewHolder.rlDoc = null;
    }
}
