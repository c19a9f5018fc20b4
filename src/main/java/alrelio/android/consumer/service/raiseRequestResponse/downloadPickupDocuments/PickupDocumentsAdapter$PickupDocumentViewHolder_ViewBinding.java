/*
 * Links a document row's download area and label to the view holder's fields, throwing if either
 * id is missing from the row or has the wrong type. unbind nulls both fields and throws if called
 * a second time.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class PickupDocumentsAdapter$PickupDocumentViewHolder_ViewBinding implements Unbinder {
    private PickupDocumentsAdapter.PickupDocumentViewHolder target;

    public PickupDocumentsAdapter$PickupDocumentViewHolder_ViewBinding(PickupDocumentsAdapter.PickupDocumentViewHolder target, View source) {
        this.target = target;

        target.llDownloadDoc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llDownloadDoc, "field 'llDownloadDoc'",
                LinearLayout.class);
        target.tvDownloadText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDownloadText, "field 'tvDownloadText'",
                TextView.class);
    }

    @Override
    public void unbind() {
        PickupDocumentsAdapter.PickupDocumentViewHolder target = this.target;
        // Throws on a second unbind, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llDownloadDoc = null;
        target.tvDownloadText = null;
    }
}
