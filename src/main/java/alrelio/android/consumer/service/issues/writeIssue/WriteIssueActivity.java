/*
 * Shows one issue description for reading or editing and returns the trimmed text to the activity
 * that started it. A caller builds the launch intent with createIntent. onCreate reads those
 * extras, sets up the toolbar, locks or unlocks the field and attaches a watcher that relabels the
 * button. Both the button and the back key end in exitActivity. Only the button click stores the
 * edited text, so back returns the value that was passed in.
 */
package alrelio.android.consumer.service.issues.writeIssue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import app.di3.ActivityInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import mvp.BaseView;

public class WriteIssueActivity extends BaseActivity {


    @BindView(R.id.etIssueDescription)
    EditText etIssueDescription;
    @BindView(R.id.btnAddIssuesDescription)
    Button btnAddIssuesDescription;
    /**
     * Becomes null if the launch intent has no description extra, and in that case the watcher's
     * equals check is always false.
     */
    private String issueDescription = "";
    private boolean readOnly;
    /**
     * When the extra is absent this defaults to true, while readOnly defaults to false.
     */
    private boolean isPushed;
    private void bindTextWatcher() {
        showKeyboard(etIssueDescription);
        etIssueDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // For a stored "broken screen", typing "broken screen " trims to a match and shows
                // done, while "broken screen 2" shows save.
                if (charSequence.toString().trim().equals(issueDescription)) {
                    btnAddIssuesDescription.setText(getString(R.string.done));
                } else {
                    btnAddIssuesDescription.setText(getString(com.alrelio.kaspersky.welratia.R.string.save));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * The keys here must match the ones readExtras reads, and the description key is also used on
     * the result intent.
     */
    public static Intent createIntent(Context context, String description, boolean readOnly,boolean isPushed) {
        Intent intent = new Intent(context, WriteIssueActivity.class);
        intent.putExtra("IssueDescription", description);
        intent.putExtra("IsReadOnly", readOnly);
        intent.putExtra("isPushed",isPushed);

        return intent;
    }

    private void readExtras() {

        Intent intent = getIntent();
        issueDescription = intent.getStringExtra("IssueDescription");
        readOnly = intent.getBooleanExtra("IsReadOnly", false);
        isPushed = intent.getBooleanExtra("isPushed",true);

    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectWriteIssueActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return null;
    }

    private void setupToolbar(){
        String title;
        if(readOnly)
            title=getString(com.alrelio.kaspersky.welratia.R.string.issue_description);
        else
            title=getString(com.alrelio.kaspersky.welratia.R.string.write_issue);

        if(isPushed)
            showMessage(title,com.alrelio.kaspersky.welratia.R.color.toolbar_text,com.alrelio.kaspersky.welratia.R.color.toolbar,com.alrelio.kaspersky.welratia.R.drawable.ic_back);
        else
            showMessage(title,com.alrelio.kaspersky.welratia.R.color.toolbar_text,com.alrelio.kaspersky.welratia.R.color.toolbar,com.alrelio.kaspersky.welratia.R.drawable.ic_back_cross);



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.alrelio.kaspersky.welratia.R.layout.activity_write_issue);
        // Must run before setupToolbar and setEnabled, because both depend on readOnly and
        // isPushed.
        readExtras();
        setupToolbar();
        etIssueDescription.setEnabled(!readOnly);
        // The watcher is attached before the text is set, so filling the field fires onTextChanged
        // and sets the button's first label.
        bindTextWatcher();
        if(issueDescription!=null){
            etIssueDescription.setText(issueDescription);
        }
        etIssueDescription.setText(issueDescription);
    }

    private void exitActivity(){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("IssueDescription", issueDescription);
        setResult(50, returnIntent);
        finish();

        // Called right after finish so the closing animation applies to this exit: slide right
        // when pushed, slide down otherwise.
        if(isPushed)
            overridePendingTransition(com.alrelio.kaspersky.welratia.R.anim.stay,com.alrelio.kaspersky.welratia.R.anim.exit_to_right);
        else
            overridePendingTransition(com.alrelio.kaspersky.welratia.R.anim.stay,com.alrelio.kaspersky.welratia.R.anim.slide_down_bottom);

    }

    @OnClick(R.id.btnAddIssuesDescription)
    public void addIssueDescription() {
        issueDescription = etIssueDescription.getText().toString().trim();
        exitActivity();
    }

    @Override
    public void onBackPressed() {
       // Back uses the same result path, so it delivers issueDescription as last stored, not the
       // field's current text.
       exitActivity();
    }
}
