/*
 * Shows the signed-in consumer's profile as read-only rows and switches in place to an edit form
 * for name, one contact field and an alternate number. Displayed values come from sessionPrefs:
 * onResume asks ProfilePresenter to load the consumer and binds from preferences at once, and
 * onConsumerLoaded binds again. openEditActivity toggles enterEditMode and exitEditMode, tracked
 * by isEditing, which also makes back leave editing. Saving strips country code and separators
 * from phone input and calls presenter.updateProfile only after validateInputs passes.
 * isMobileUser, set in onViewCreated, picks the editable contact field and the row labels.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.alrelio.kaspersky.welratia.R;

import app.webview.PhoneNumberFormattingWatcher;
import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.EventBus;
import app.di3.ActivityInjector;
import app.map.BaseFragment;
import app.config.FeatureFlags;

import logging.Logger;

import java.util.List;

import profile.ProfilePresenter;
import profile.ProfileDetailsView;

import mvp.BaseView;

import alrelio.android.consumer.data.models.Consumer;
import alrelio.base.sdk.android.AppState;

public class ProfileFragmentGeneral extends BaseFragment implements ProfileDetailsView, PhoneNumberFormattingWatcher.TextChangeListener {
    /**
     * Shared libphonenumber instance used for every format, hint and validity check in this
     * fragment.
     */
    private PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    /**
     * Static, so one editing flag is shared by every instance of this fragment in the process; set
     * by enterEditMode, cleared by exitEditMode, read by onBackPressed and openEditActivity.
     */
    private static boolean isEditing;

    @BindView(R.id.etNameProfile)
    EditText etConsumerName;

    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tvProfileNo)
    TextView tvProfileNo;
    @BindView(R.id.tvProfileName)
    TextView tvName;

    @BindView(R.id.tvProfileEmail)
    TextView tvEmailID;
    @BindView(R.id.tvProfileNoText)
    TextView tvProfileNoText;
    @BindView(R.id.tvProfileEmailText)
    TextView tvProfileEmailText;
    @BindView(R.id.etAlternateNUmberProfile)
    EditText etAlternateNumber;

    @BindView(R.id.tvProfileAltNo)
    TextView tvAlternateNumber;

    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.etEmailProfile)
    AutoCompleteTextView etEmail;

    /**
     * Shown or hidden together by setDividersVisible; left alone when compactProfile is on.
     */
    @BindViews({R.id.vDivider1, R.id.vDivider2, R.id.vDivider3})
    List<View> dividers;

    @BindView(R.id.flLoader)
    FrameLayout flLoader;

    @BindView(R.id.llprofileDetailsContainer)
    LinearLayout llprofileDetailsContainer;

    @BindView(R.id.etMobileNumber)
    EditText etMobileNumber;

    private Consumer consumer;

    /**
     * Package-private so ProfileFragmentMembersInjector, in the same package, can assign it.
     */
    ProfilePresenter presenter;

    private PhoneNumberFormattingWatcher phoneFormatWatcher;

    /**
     * Hides the read-only rows, fades in the name field and exactly one contact field, fills the
     * inputs from preferences and forces the soft keyboard open. Reached only through
     * runNetworkDependentTask from openEditActivity.
     */
    private void enterEditMode() {
        // hide uneditable
        tvName.setVisibility(View.GONE);
        tvEmailID.setVisibility(View.GONE);
        tvAlternateNumber.setVisibility(View.GONE);

        // show editable
        etConsumerName.setVisibility(View.VISIBLE);
        etConsumerName.requestFocus();

        // Starting at zero alpha makes the 400 ms animation fade the field in instead of it
        // appearing at once.
        etConsumerName.setAlpha(0f);
        etConsumerName.animate().alpha(1f).setDuration(400).start();

        // Mobile users edit their mobile number and keep the stored email; everyone else edits the
        // email and keeps the stored mobile, matching what saveProfile reads.
        if (isMobileUser) {
            etMobileNumber.setVisibility(View.VISIBLE);
            etEmail.setVisibility(View.GONE);
            etMobileNumber.setAlpha(0f);
            etMobileNumber.animate().alpha(1f).setDuration(400).start();
        } else {
            etEmail.setVisibility(View.VISIBLE);
            etMobileNumber.setVisibility(View.GONE);
            etEmail.setAlpha(0f);
            etEmail.animate().alpha(1f).setDuration(400).start();
        }

        etAlternateNumber.setVisibility(View.VISIBLE);

        // Passing true marks the edit button selected with Cancel text and, through
        // setVisibilityInverse, hides the dividers.
        setEditButtonState(true);
        setDividersVisible(true);
        btnUpdate.setVisibility(View.VISIBLE);
        // Overwrites any text left in the inputs from an earlier edit session with the stored
        // values.
        populateEditFields();
        isEditing = true;

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {

            // SHOW_FORCED keeps the keyboard up for the focused name field; hideKeyboard in
            // exitEditMode and updateProfile closes it.
            imm.toggleSoftInputFromWindow(etConsumerName.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }

        AppHelper.disableTextSelection(etConsumerName);
        AppHelper.disableTextSelection(etEmail);
        AppHelper.disableTextSelection(etMobileNumber);
        AppHelper.disableTextSelection(etAlternateNumber);
    }

    /**
     * Fills the read-only rows from session preferences; empty values become a clickable plus-add
     * placeholder that opens editing through editClickListener. Called from onResume, exitEditMode
     * and onConsumerLoaded.
     */
    private void bindProfileData() {
        String name = sessionPrefs.getString("ConsumerName");
        String email = sessionPrefs.getEmail();
        String mobile = sessionPrefs.getMobileNumber();
        String alternateNumber = sessionPrefs.getString("ConsumerAltMobile");


        if (name == null || name.isEmpty()) {
            tvName.setText(R.string.plus_add);
            tvName.setClickable(true);
            tvName.setOnClickListener(editClickListener);
        } else {
            tvName.setText(name);
            tvName.setClickable(false);

        }

        // For mobile users the rows are relabelled: the first row shows the email, and the second,
        // under the optional-mobile label, shows the formatted mobile number or a placeholder.
        if (isMobileUser) {
            tvProfileEmailText.setText(activity.getString(R.string.mobile_number_optional));
            tvProfileNoText.setText(activity.getString(R.string.email_id));
            tvProfileNo.setText(email);
            bindOptionalField(mobile, tvEmailID);
        } else {
            tvProfileEmailText.setText(activity.getString(R.string.email_id));
            tvProfileNoText.setText(activity.getString(R.string.mobile_number));
            tvProfileNo.setText(AppHelper.formatPhoneNumber(phoneUtil, mobile, AppConfigHelper.getPhoneCode()));
            if (!TextUtils.isEmpty(email)) {
                tvEmailID.setText(email);
                tvEmailID.setClickable(false);
            } else {
                showAddPlaceholder(tvEmailID);
            }
        }
        // The alternate number is formatted and shown, or replaced by a placeholder, for both
        // kinds of user.
        bindOptionalField(alternateNumber, tvAlternateNumber);

    }

    /**
     * EventBus handler for appOnline, subscribed only between onResume and onPause. Reloads with
     * false as the second argument, and only when AppState judges the previous state to need a
     * refresh.
     */
    private void onAppOnline(Object event) {
        if (AppState.shouldRefreshOnAppOnline(getPreviousState())) {
            Logger.log("App online. Refreshing consumer profile");
            presenter.loadConsumer(sessionPrefs.getConsumerId(), false);
        }
    }

    /**
     * Reads the form, using the stored value for whichever contact field is not editable, and
     * sends stripped numbers to the presenter only when validation passes. Example with a phone
     * code of +1: an alternate of "+1 555-010-0000" loses "+1", then its space and hyphens, giving
     * "5550100000".
     */
    private void saveProfile() {
        String mobile = "";
        if (isMobileUser) {
            mobile = etMobileNumber.getText().toString();
        } else {
            mobile = sessionPrefs.getMobileNumber();
        }
        String name = etConsumerName.getText().toString().trim();
        String email = isMobileUser ? sessionPrefs.getEmail() : etEmail.getText().toString().trim();
        String countryCode = AppConfigHelper.getPhoneCode();
        String alternate = etAlternateNumber.getText().toString().trim();
        // For non-mobile users the stored mobile is sent without stripping.
        String strippedMobile = mobile;
        if (isMobileUser) {
            strippedMobile = PhoneNumberUtils.stripSeparators(mobile.replace(String.format("%s", countryCode), ""));
        }
        String strippedAlternate = PhoneNumberUtils.stripSeparators(alternate.replace(String.format("%s", countryCode), ""));

        // validation strips the raw input itself
        if (validateInputs(name, email, mobile, alternate)) {
            presenter.updateProfile(sessionPrefs.getConsumerId(), name, email, strippedMobile, strippedAlternate);
        }

    }

    /**
     * Returns false after one error toast for the first rule broken, checked in order: name, then
     * mobile (mobile users) or email (others), then alternate number. Phone arguments are stripped
     * here the same way saveProfile strips them, so the checks see numbers without country code or
     * separators.
     */
    private boolean validateInputs(String name, String email, String mobile, String alternateNumber) {

        String countryCode = AppConfigHelper.getPhoneCode();
        if (isMobileUser) {
            mobile = mobile.replace(String.format("%s", countryCode), "");
            mobile = PhoneNumberUtils.stripSeparators(mobile);
        }
        alternateNumber = alternateNumber.replace(String.format("%s", countryCode), "");
        alternateNumber = PhoneNumberUtils.stripSeparators(alternateNumber);


        // Name arrives already trimmed, so a whitespace-only name is rejected here.
        if (name.isEmpty()) {
            showToastMessage(activity.getString(R.string.name_notValid), true);
            return false;
        }
        // check if email savable or not
        if (isMobileUser) {
            // A blank mobile is allowed; only a non-empty one must be valid for the configured
            // country.
            if (!TextUtils.isEmpty(mobile) && !AppHelper.isValidPhone(phoneUtil, mobile, AppConfigHelper.getCountryCode())) {
                showToastMessage(activity.getString(R.string.mobile_notValid), true);
                return false;
            }
        } else {
            // With either optional-email flag a blank email passes and only a non-empty one is
            // pattern-checked; otherwise a blank email gets its own disclaimer message before the
            // pattern check.
            if (FeatureFlags.optionalEmail || FeatureFlags.optionalEmailSecondary) {
                if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showToastMessage(activity.getString(R.string.email_notValid), true);
                    return false;
                }
            } else {
                if (email.isEmpty()) {
                    showToastMessage(activity.getString(R.string.email_empty_disclaimer), true);
                    return false;
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showToastMessage(activity.getString(R.string.email_notValid), true);
                    return false;
                }
            }
        }

        // check if alternate mobile savable or not
        if ((!TextUtils.isEmpty(alternateNumber) || alternateNumber.length() > AppConfigHelper.getPhoneCode().length())) {
            if (!AppHelper.isValidPhone(phoneUtil, alternateNumber, AppConfigHelper.getCountryCode())) {
                showToastMessage(activity.getString(R.string.alternate_no_not_valid), true);
                return false;
            } else {
                if (alternateNumber.equalsIgnoreCase(mobile)) {
                    showToastMessage(activity.getString(R.string.alternate_no_mobile_no_same_error), true);
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public boolean onBackPressed() {
        if (isEditing) {
            exitEditMode();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Edit toggle shared by the edit button, the alternate-number row and every plus-add
     * placeholder via editClickListener. Entering edit mode goes through runNetworkDependentTask;
     * leaving it does not.
     */
    @OnClick({R.id.btnEdit, R.id.tvProfileAltNo})
    public void openEditActivity(View sourceView) {
        analytics.logClick(sourceView, getScreenName(), screenSource);
        if (isEditing) {
            exitEditMode();
        } else {
            runNetworkDependentTask(this::enterEditMode, null);
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before a presenter was assigned.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the subscribe in onResume, so appOnline events reach this fragment only while
        // it is resumed.
        EventBus.unsubscribe(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.subscribe("appOnline", this, this::onAppOnline);


        String name = sessionPrefs.getString("ConsumerName");
        Logger.log(name);
        // Second argument is true when no name is stored yet. bindProfileData then shows the
        // cached preferences straight away, and onConsumerLoaded rebinds later.
        presenter.loadConsumer(sessionPrefs.getConsumerId(), (name == null || name.isEmpty()));
        bindProfileData();

    }

    @Override
    public void exitEditMode() {
        tvName.setVisibility(View.VISIBLE);
        tvName.setAlpha(0f);
        tvName.animate().alpha(1f).setDuration(400).start();
        tvEmailID.setVisibility(View.VISIBLE);
        tvEmailID.setAlpha(0f);
        tvEmailID.animate().alpha(1f).setDuration(400).start();
        tvAlternateNumber.setVisibility(View.VISIBLE);
        tvAlternateNumber.setAlpha(0f);
        tvAlternateNumber.animate().alpha(1f).setDuration(400).start();

        bindProfileData();
        isEditing = false;

        etConsumerName.setVisibility(View.GONE);
        etEmail.setVisibility(View.GONE);
        etAlternateNumber.setVisibility(View.GONE);
        etMobileNumber.setVisibility(View.GONE);
        // false restores the Edit text and, through setVisibilityInverse, shows the dividers
        // again.
        setEditButtonState(false);
        setDividersVisible(false);
        btnUpdate.setVisibility(View.GONE);

        hideKeyboard();


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isMobileUser must be set before initView, which picks labels and attaches the phone
        // watcher according to it.
        setPresenter(presenter);
        viewCreated = true;
        // True selects the mobile-number layout throughout this fragment.
        isMobileUser = sessionPrefs.isEmailLogin();
        initView();
    }

    /**
     * Shows the plus-add text and makes the row clickable, so tapping it enters edit mode.
     */
    private void showAddPlaceholder(TextView tv) {
        tv.setText(R.string.plus_add);
        tv.setClickable(true);
        tv.setOnClickListener(editClickListener);
    }

    /**
     * Treats the value as a phone number: a non-empty value is formatted with the configured phone
     * code and made non-clickable; an empty or null one becomes a placeholder.
     */
    private void bindOptionalField(String value, TextView tv) {
        if (!TextUtils.isEmpty(value)) {
            value = AppHelper.formatPhoneNumber(phoneUtil, value, AppConfigHelper.getPhoneCode());
            tv.setText(value);
            tv.setClickable(false);
        } else {
            showAddPlaceholder(tv);
        }
    }

    @OnClick(R.id.btnUpdate)
    void updateProfile(View view) {
        hideKeyboard();
        analytics.logClick(view, getScreenName(), screenSource);
        runNetworkDependentTask(this::saveProfile, null);


    }


    /**
     * Selected state and Cancel or Edit text follow the mode; compactProfile leaves the button
     * without text. The button fades in on every change.
     */
    private void setEditButtonState(boolean activated) {
        btnEdit.setSelected(activated);
        btnEdit.setText(FeatureFlags.compactProfile ? "" : activity.getText(activated
                ? R.string.cancel
                : R.string.edit));
        btnEdit.setAlpha(0f);
        btnEdit.animate().alpha(1f).setDuration(400).start();
    }

    /**
     * Loads the inputs from preferences, blanking the contact field that is not editable and
     * formatting phone values for display; null preferences become empty text.
     */
    private void populateEditFields() {
        String name = sessionPrefs.getString("ConsumerName");
        String alternateNumber = sessionPrefs.getString("ConsumerAltMobile");
        String email = isMobileUser ? "" : sessionPrefs.getString("ConsumerEmail");
        String mobile = isMobileUser ? sessionPrefs.getString("MobileNumber") : "";
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(email)) {
            email = "";
        }

        if (TextUtils.isEmpty(mobile)) {
            mobile = "";
        } else {
            mobile = AppHelper.formatPhoneNumber(phoneUtil, mobile, AppConfigHelper.getPhoneCode());
        }
        if (TextUtils.isEmpty(alternateNumber)) {
            alternateNumber = "";
        } else {
            alternateNumber = AppHelper.formatPhoneNumber(phoneUtil, alternateNumber, AppConfigHelper.getPhoneCode());
        }
        etAlternateNumber.setText(alternateNumber);
        etConsumerName.setText(name);
        etEmail.setText(email);
        etMobileNumber.setText(mobile);
    }

    public void initView() {
        // One watcher instance serves both the mobile and alternate fields, with this fragment as
        // listener; its afterTextChanged callback does nothing here.
        phoneFormatWatcher = new PhoneNumberFormattingWatcher(AppConfigHelper.getCountryCode(), phoneUtil, this, true);
        if (isMobileUser) {
            tvProfileEmailText.setText(activity.getString(R.string.mobile_number_optional));
            AppHelper.setPhoneHint(etMobileNumber, phoneUtil, AppConfigHelper.getCountryCode(), AppConfigHelper.getPhoneCode());
            etMobileNumber.addTextChangedListener(phoneFormatWatcher);
        } else {
            tvProfileEmailText.setText(activity.getString(R.string.email_id));
        }
        AppHelper.setPhoneHint(etAlternateNumber, phoneUtil, AppConfigHelper.getCountryCode(), AppConfigHelper.getPhoneCode());
        etAlternateNumber.addTextChangedListener(phoneFormatWatcher);
        btnEdit.setText(FeatureFlags.compactProfile ? "" : activity.getText(R.string.edit));

    }

    /**
     * Placeholders reuse the same toggle as the edit button, so tapping a plus-add row enters edit
     * mode.
     */
    private final View.OnClickListener editClickListener = this::openEditActivity;

    /**
     * true hides the view and false shows it.
     */
    private static void setVisibilityInverse(boolean value, View v) {
        v.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    /**
     * Inverted: true hides the dividers and false shows them. blockingForEach walks the list
     * synchronously on the calling thread.
     */
    private void setDividersVisible(boolean visible) {
        if (!FeatureFlags.compactProfile) {
            io.reactivex.rxjava3.core.Flowable.fromIterable(dividers).blockingForEach(view -> setVisibilityInverse(visible, view));
        }
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_general, container, false);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    protected String getScreenName() {
        return "User Details";
    }

    @Override
    public void hideProgress() {
        flLoader.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        flLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Only stored; the rows are still bound from preferences.
     */
    @Override
    public void setConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectProfileFragmentGeneral(this);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    boolean isMobileUser;

    /**
     * Ignores the passed object and rebinds the rows from preferences.
     */
    @Override
    public void onConsumerLoaded(Consumer consumer) {
        bindProfileData();
    }
}
