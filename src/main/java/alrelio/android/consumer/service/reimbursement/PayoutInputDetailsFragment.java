/*
 * Collects a payee name and email for a payout, checks them, and then either updates the consumer
 * profile or passes the gathered data on. newInstance builds the fragment from a Bundle that
 * earlier screens have filled. onViewCreated reads that Bundle and the email-lock flag from
 * sessionPrefs, then fills the form. Pressing the update button runs validateInput. On success,
 * submitData asks the presenter to update the profile when the email is editable, or calls
 * submitReimbursementRequest when it is locked. That method adds the name and session email to the
 * Bundle and either stores the option through the presenter or opens the confirmation screen.
 */
package alrelio.android.consumer.service.reimbursement;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import app.injection.PayoutInputPresenter;

import app.di3.ActivityInjector;

import app.config.AppHelper;

import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.base.sdk.util.FragmentUtils;

import mvp.BaseView;

import app.map.BaseFragment;

public class PayoutInputDetailsFragment extends BaseFragment implements BaseView {
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.etEmailID)
    EditText etEmailID;
    @BindView(R.id.etName)
    EditText etName;
    /**
     * Arguments Bundle from newInstance; submitReimbursementRequest adds keys to it before handing
     * it on, so it carries everything gathered on earlier screens.
     */
    private Bundle args;
    /**
     * Read once in loadArguments; true disables the email field and makes submitData skip the
     * profile update.
     */
    private boolean emailLocked;

    /**
     * Assigned by PayoutInputDetailsFragment_MembersInjector, which reaches it directly because
     * the field is package-private.
     */
    PayoutInputPresenter presenter;

    private void loadArguments() {
        args = getArguments();
        // emailLocked must be read before initView, since initView decides from it whether the
        // email field is editable.
        this.emailLocked = sessionPrefs.isEmailReadOnly();
        initView();
    }

    /**
     * Writes flow into the caller's Bundle and uses that same Bundle as the arguments, so bundle
     * must not be null and the caller sees the added key.
     */
    public static PayoutInputDetailsFragment newInstance(Bundle bundle, String flow) {
        PayoutInputDetailsFragment payoutInputDetailsFragment = new PayoutInputDetailsFragment();
        bundle.putString("flow", flow);
        payoutInputDetailsFragment.setArguments(bundle);
        return payoutInputDetailsFragment;
    }

    public void cancelAndFinish() {
        setActivityResult(Activity.RESULT_OK, null);
        finish();
    }

    /**
     * Takes the name from the field but the email from sessionPrefs rather than from etEmailID; on
     * the locked path the field was filled from the session and is disabled.
     */
    public void submitReimbursementRequest() {
        args.putString("cheque_name", this.etName.getText().toString());
        args.putString("EmailID", sessionPrefs.getEmailId());
        // ChooseReplacementOptionFragment sets reimbursement_option_selected when the user picks
        // reimbursement; then the Bundle goes to the presenter to be stored, otherwise the flow
        // continues to ConfirmRequestFragment with the same Bundle.
        if (args.getBoolean("reimbursement_option_selected", false)) {
            presenter.storeReplacementOption(args);
        } else {
            FragmentUtils.replaceFragment(this, ConfirmRequestFragment.newInstance(args), true);
        }
    }

    /**
     * The name is checked first, so an empty name with a bad email shows only the name toast. The
     * email is trimmed for the format check but not for the empty check, so a string of spaces
     * reaches isValidEmail as an empty string. Returns true only when the name is non-empty and
     * the email passes both checks.
     */
    public boolean validateInput(String name, String email) {
        if (TextUtils.isEmpty(name)) {
            alrelioToast(this.context.getString(R.string.name_notValid), Toast.LENGTH_SHORT, true);
            return false;
        } else if (!TextUtils.isEmpty(email) && AppHelper.isValidEmail(email.trim())) {
            return true;
        } else {
            alrelioToast(this.context.getString(R.string.email_notValid), Toast.LENGTH_SHORT, true);
            return false;
        }
    }

    public void initView() {
        setToolbar(getString(R.string.cheque_detail_toolbar), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        this.etName.setVisibility(View.VISIBLE);
        this.etEmailID.setVisibility(View.VISIBLE);
        // The field always starts from the session email, whatever the Bundle holds.
        this.etEmailID.setText(sessionPrefs.getEmailId());
        if (this.emailLocked) {
            this.etEmailID.setEnabled(false);
        } else {
            // In the editable case, AppHelper turns off text selection on the field while input
            // stays enabled.
            AppHelper.disableTextSelection(this.etEmailID);
            this.etEmailID.setEnabled(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        loadArguments();
    }

    @OnClick(R.id.btnUpdate)
    public void submitData() {
        String name = this.etName.getText().toString();
        String email = this.etEmailID.getText().toString();
        // An editable email goes to the presenter as a profile update, with the consumer id from
        // sessionPrefs. A locked email skips that update and is submitted straight away.
        if (validateInput(name, email)) {
            if (!this.emailLocked) {
                presenter.updateConsumerProfile(sessionPrefs.getConsumerId(), name, email);
            } else {
                submitReimbursementRequest();
            }
        }
    }

    @Override
    public View inflateLayout(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_payout_input_details, viewGroup, false);
    }

    @Override
    protected void injectComponent(ActivityInjector component) {
        component.injectPayoutInputDetailsFragment(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String str, boolean z) {
        alrelioToast(str, Toast.LENGTH_SHORT, z);
    }
}
