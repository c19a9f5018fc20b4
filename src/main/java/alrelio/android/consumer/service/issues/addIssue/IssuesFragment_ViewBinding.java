/*
 * Binds the views of an IssuesFragment layout into the fragment's fields and wires four click
 * handlers, then undoes both in unbind. The constructor looks up each required view by id in the
 * source view, and Utils throws, naming the field or method in its message, if a view is missing
 * or has the wrong type. Views that carry listeners are also kept in this object's own fields, so
 * unbind can detach their listeners after the fragment's fields are cleared. unbind may run only
 * once per binding.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class IssuesFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call finds null and throws.
     */
    private IssuesFragment target;

    private View viewBtnAddIssues;

    private View viewRlWriteIssue;

    private View viewRlAddIssueImage;

    private View viewRlAddIssueVoice;

    public IssuesFragment_ViewBinding(final IssuesFragment target, View source) {
        this.target = target;

        target.rvIssues = Utils.findRequiredViewAsType(source, R.id.rvIssues, "field 'rvIssues'", RecyclerView.class);
        target.ivWriteIssueDone = Utils.findRequiredViewAsType(source, R.id.ivWriteIssueDone, "field 'ivWriteIssueDone'", ImageView.class);
        target.ivIssueVoiceDone = Utils.findRequiredViewAsType(source, R.id.ivIssueVoiceDone, "field 'ivIssueVoiceDone'", ImageView.class);
        target.ivIssueImageDone = Utils.findRequiredViewAsType(source, R.id.ivIssueImageDone, "field 'ivIssueImageDone'", ImageView.class);

        // The add button is both a fragment field and a click target, so it is found once as a
        // plain View, cast for the field, and the same view is kept here so its listener can be
        // removed later.
        View tempView = Utils.findRequiredView(source, R.id.btnAddIssues, "field 'btnAddIssues' and method 'addIssues'");
        target.btnAddIssues = Utils.castView(tempView, R.id.btnAddIssues, "field 'btnAddIssues'", Button.class);
        viewBtnAddIssues = tempView;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks, so a quick double
        // tap leads to one addIssues call rather than two.
        tempView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View tempView) {
                target.addIssues();
            }
        });

        target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
        target.rlIssues = Utils.findRequiredViewAsType(source, R.id.rlIssues, "field 'rlIssues'", RelativeLayout.class);
        target.llCustomIssues = Utils.findRequiredViewAsType(source, R.id.llCustomIssues, "field 'llCustomIssues'", LinearLayout.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);

        // These three rows are click targets only and no fragment field holds them, so this
        // object's own fields are the only references unbind can use to detach their listeners.
        viewRlWriteIssue = Utils.findRequiredView(source, R.id.rlWriteIssue, "method 'writeIssue'");
        viewRlWriteIssue.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View tempView) {
                target.writeIssue();
            }
        });

        viewRlAddIssueImage = Utils.findRequiredView(source, R.id.rlAddIssueImage, "method 'uploadIssueImage'");
        viewRlAddIssueImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View tempView) {
                target.uploadIssueImage();
            }
        });

        viewRlAddIssueVoice = Utils.findRequiredView(source, R.id.rlAddIssueVoice, "method 'speakIssue'");
        viewRlAddIssueVoice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View tempView) {
                target.speakIssue();
            }
        });
    }

    @Override
    public void unbind() {
        IssuesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so the null check above rejects every later unbind call.
        this.target = null;

        target.rvIssues = null;
        target.ivWriteIssueDone = null;
        target.ivIssueVoiceDone = null;
        target.ivIssueImageDone = null;
        target.btnAddIssues = null;
        target.rlLoader = null;
        target.rlIssues = null;
        target.llCustomIssues = null;
        target.tvHeader = null;

        // The anonymous listeners capture the fragment target, so removing them from the views
        // keeps the views from holding on to the fragment.
        viewBtnAddIssues.setOnClickListener(null);
        viewBtnAddIssues = null;
        viewRlWriteIssue.setOnClickListener(null);
        viewRlWriteIssue = null;
        viewRlAddIssueImage.setOnClickListener(null);
        viewRlAddIssueImage = null;
        viewRlAddIssueVoice.setOnClickListener(null);
        viewRlAddIssueVoice = null;
    }
}
