/*
 * Wires the activity's description field and button to their layout views and sends button clicks
 * to addIssueDescription. The base binding handles the shared views first, and then this class
 * fills the activity's fields.
 */
package alrelio.android.consumer.service.issues.writeIssue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class WriteIssueActivity_ViewBinding extends BaseActivity_ViewBinding {


    private WriteIssueActivity target;

    public WriteIssueActivity_ViewBinding(WriteIssueActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public WriteIssueActivity_ViewBinding(final WriteIssueActivity target, View source) {
        super(target, source);
        this.target = target;

        target.etIssueDescription = Utils.findRequiredViewAsType(source, R.id.etIssueDescription, "field 'etIssueDescription'", EditText.class);
        View view;
        // ButterKnife's findRequiredView throws with this description text if the layout lacks the
        // view.
        view = Utils.findRequiredView(source, R.id.btnAddIssuesDescription, "field 'btnAddIssuesDescription' and method 'addIssueDescription'");
        target.btnAddIssuesDescription = Utils.castView(view, R.id.btnAddIssuesDescription, "field 'btnAddIssuesDescription'", Button.class);
        btnAddIssuesDescriptionView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls
        // addIssueDescription only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addIssueDescription();
            }
        });
    }

    private View btnAddIssuesDescriptionView;


}
