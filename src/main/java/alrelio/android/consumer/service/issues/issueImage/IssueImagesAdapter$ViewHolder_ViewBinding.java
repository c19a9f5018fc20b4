/*
 * Binds the five views of one grid tile onto an IssueImagesAdapter.ViewHolder and can clear them
 * again.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class IssueImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private IssueImagesAdapter.ViewHolder target;

    public IssueImagesAdapter$ViewHolder_ViewBinding(IssueImagesAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivDoc = Utils.findOptionalViewAsType(source, R.id.ivDoc, "field 'ivDoc'", ImageView.class);
        target.rlAddDoc = Utils.findOptionalViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
        target.rlDoc = Utils.findOptionalViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
        target.ivDeleteBadge = Utils.findOptionalViewAsType(source, R.id.ivDeleteBadge, "field 'ivDeleteBadge'", ImageView.class);
        target.rlAddDocContainer = Utils.findOptionalViewAsType(source, R.id.rlAddDocContainer, "field 'rlAddDocContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        IssueImagesAdapter.ViewHolder target = this.target;
        // A second unbind throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the tile views.
        target.ivDoc = null;
        target.rlAddDoc = null;
        target.rlDoc = null;
        target.ivDeleteBadge = null;
        target.rlAddDocContainer = null;
    }
}
