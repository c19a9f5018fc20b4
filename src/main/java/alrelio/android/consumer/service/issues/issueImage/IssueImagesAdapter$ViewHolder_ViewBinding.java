package alrelio.android.consumer.service.issues.issueImage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import binding.ViewBinder;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binds the five tile views by id from the inflated item view into the holder's package-private
 * fields.
 */
public class IssueImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IssueImagesAdapter.ViewHolder target;

    public IssueImagesAdapter$ViewHolder_ViewBinding(IssueImagesAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivDoc = ViewBinder.findViewAsType(source, R.id.ivDoc, "field 'ivDoc'", ImageView.class);
        target.rlAddDoc = ViewBinder.findViewAsType(source, R.id.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
        target.rlDoc = ViewBinder.findViewAsType(source, R.id.rlDoc, "field 'rlDoc'", RelativeLayout.class);
        target.ivDeleteBadge = ViewBinder.findViewAsType(source, R.id.ivDeleteBadge, "field 'ivDeleteBadge'", ImageView.class);
        target.rlAddDocContainer = ViewBinder.findViewAsType(source, R.id.rlAddDocContainer, "field 'rlAddDocContainer'", RelativeLayout.class);
    }
}
