/*
 * Binds the activity's image grid and instruction text by id, after the base activity's own
 * bindings.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class IssueImagesActivity_ViewBinding extends BaseActivity_ViewBinding {
    private IssueImagesActivity activity;

    public IssueImagesActivity_ViewBinding(IssueImagesActivity target) {
        // When no view is given, lookups search the window's decor view, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public IssueImagesActivity_ViewBinding(IssueImagesActivity target, View source) {
        super(target, source);

        this.activity = target;

        // Optional lookups leave the field null when the layout lacks the id, instead of failing.
        target.rvIssueImages = Utils.findOptionalViewAsType(source, R.id.rvIssueImages, "field 'rvIssueImages'", RecyclerView.class);
        target.tvInstruction = Utils.findOptionalViewAsType(source, R.id.tvInstruction, "field 'tvInstruction'", TextView.class);
    }
}
