package alrelio.android.consumer.service.issues.writeIssue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import c5.b_2;
import c5.d_2;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Wires WriteIssueActivity's views from the inflated layout and routes the button click to
 * addIssueDescription.
 */
public class WriteIssueActivity_ViewBinding extends BaseActivity_ViewBinding {


    private WriteIssueActivity target;

    public WriteIssueActivity_ViewBinding(WriteIssueActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WriteIssueActivity_ViewBinding(final WriteIssueActivity target, View source) {
        super(target, source);
        this.target = target;

        target.etIssueDescription = d_2.d(source, R.id.etIssueDescription, "field 'etIssueDescription'", EditText.class);
        View view;
        // The button view is fetched once and used both for the field and for the click listener,
        // so the id must exist in the layout.
        view = d_2.c(source, R.id.btnAddIssuesDescription, "field 'btnAddIssuesDescription' and method 'addIssueDescription'");
        target.btnAddIssuesDescription = d_2.b(view, R.id.btnAddIssuesDescription, "field 'btnAddIssuesDescription'", Button.class);
        btnAddIssuesDescriptionView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                // Every click commits the text and closes the screen.
                target.addIssueDescription();
            }
        });
    }

    private View btnAddIssuesDescriptionView;


}
