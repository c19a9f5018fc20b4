/*
 * Screen where a signed-in consumer completes or edits name, email and phone numbers before going
 * on. The Consumer and a "FROM" code come in the Intent; the layout shows one of two containers
 * depending on whether the login was by email or by mobile, and each phone field is prefilled and
 * gets a shared formatting watcher. The update button checks the input and hands it to
 * EditProfilePresenter, which calls back through the ProfileView methods here for progress,
 * toasts, loaded products and navigation. After products arrive the screen opens a rating screen
 * or My Devices, and finishes.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.alrelio.kaspersky.welratia.R;

import prefs.AppPrefs;

import app.webview.PhoneNumberFormattingWatcher;
import app.di3.ActivityInjector;
import app.config.AppHelper;
import app.config.AppConfigHelper;

import app.config.FeatureFlags;

import java.util.ArrayList;
import java.util.HashMap;

import editprofile.ProfileView;
import editprofile.EditProfilePresenter;

import mvp.BaseView;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.customViews.PhoneNumberEditText;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;

public class EditProfileActivity extends BaseActivity implements ProfileView, PhoneNumberFormattingWatcher.TextChangeListener {

    /**
     * Not created here; injectDependencies asks the ActivityInjector to set it before it is used
     * in updateProfile.
     */
    EditProfilePresenter profileUpdatePresenter;
    @BindView(R.id.etNameProfile)
    EditText etConsumerName;
    @BindView(R.id.etEmailProfile)
    AutoCompleteTextView etEmail;
    @BindView(R.id.etAlternateNumberProfile)
    EditText etAlternateNumber;
    @BindView(R.id.etMobileNumberProfile)
    EditText etMobileNumber;
    @BindView(R.id.etMobileNumber_optional)
    PhoneNumberEditText etMobileNumber_optional;
    @BindView(R.id.etAlternateNumber_optional)
    PhoneNumberEditText etAlternateNumber_optional;
    @BindView(R.id.rlEmailBasedLoginContainer)
    LinearLayout rlEmailBasedLoginContainer;
    @BindView(R.id.rlMobileBasedLoginContainer)
    LinearLayout rlMobileBasedLoginContainer;
    @BindView(R.id.tvEmailID)
    TextView tvEmailID;
    @BindView(R.id.alternateMobileNumberHeader)
    TextView alternateMobileNumberHeader;
    private Consumer consumer;
    private boolean isEmailLogin;

    private PhoneNumberFormattingWatcher phoneNumberTextWatcher;

    /**
     * dialCode and numberHint both come from the configured phone code; regionCode is the
     * configured country code used for parsing and formatting.
     */
    String dialCode;
    String regionCode;
    String numberHint;

    /**
     * Read from the "FROM" extra, default 2; it decides what back and onNavigateBack do: 1 closes
     * with a slide-down, 3 restarts at Home, 2 or anything else stays.
     */
    private int fromScreen;
    private final String sourceLabel = "Register";
    private boolean profileLoaded = false;
    private boolean isSaving = false;
    private PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectEditProfileActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }


    @Override
    protected String getScreenName() {
        return "Edit Profile";
    }

    /**
     * The order matters: initViews sets isEmailLogin and the phone codes, and readIntentExtras
     * sets consumer, before populateConsumer reads them; prefillFromFirstBoot runs last so its
     * name and email overwrite what populateConsumer set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        showMessage(getString(R.string.complete_profile), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        initViews();
        readIntentExtras();
        profileLoaded = true;
        populateConsumer(consumer);
        prefillFromFirstBoot();
    }

    private void openMyDevices() {
        startActivity(MyDevicesActivity.createIntent(this.activityContext, "repair", 2, "Store app", "Add a Device"));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        finish();
    }

    /**
     * consumer may be null if the extra is missing, in which case populateConsumer leaves the form
     * empty.
     */
    private void readIntentExtras() {
        consumer = getIntent().getParcelableExtra("Consumer");
        fromScreen = getIntent().getIntExtra("FROM", 2);
    }

    private void initViews() {
        etEmail = findViewById(R.id.etEmailProfile);
        isEmailLogin = appState.isEmailLogin();
        numberHint = AppConfigHelper.getPhoneCode();
        regionCode = AppConfigHelper.getCountryCode();
        dialCode = AppConfigHelper.getPhoneCode();
    }

    /**
     * Checks the network first, then that the trimmed name is non-empty, then runs the rules of
     * the active login mode; each failed check shows an error toast and returns without calling
     * the presenter.
     */
    @OnClick(R.id.btnUpdate) void updateProfile(View v) {
        Analytics.trackClick(v, getScreenName(), flow);

        String appName = this.getString(R.string.rest_client_app_name);

        if (!isNetworkOnline()) {
            showToastMessage(getString(R.string.enable_internet_and_update), true);
        } else {
            String name = etConsumerName.getText().toString().trim();
            if (name.isEmpty()) {
                showToastMessage(getString(R.string.name_notValid), true);
            } else {
                // In email-login mode the email is not editable, so the stored consumer email is
                // sent; the mobile may be blank or must be a valid number for the configured
                // country.
                if(isEmailLogin){
                    String mobile = etMobileNumber_optional.getText().toString();
                    String alternate = etAlternateNumber_optional.getText().toString();

                    // Removes the dial code prefilled into the field, then strips spaces and other
                    // separators, so "+44 20 1234 5678" with dial code "+44" becomes "2012345678"
                    // and a field holding just "+44" becomes "".
                    String formatedMobile = PhoneNumberUtils.stripSeparators(mobile.replace(String.format("%s", dialCode), ""));
                    String formatedAlternate = PhoneNumberUtils.stripSeparators(alternate.replace(String.format("%s", dialCode), ""));

                    if(TextUtils.isEmpty(formatedMobile) || AppHelper.isValidPhone(phoneNumberUtil, formatedMobile, AppConfigHelper.getCountryCode())){
                        profileUpdatePresenter.updateProfile(consumer, name, consumer.getEmailID(), formatedMobile, formatedAlternate, appName, profileLoaded);
                    }else{
                        showToastMessage(getString(R.string.mobile_notValid), true);
                    }
                }else{
                    // Mobile-login mode: the mobile number typed here is only used for comparison
                    // with the alternate; the number sent is always the one already stored on the
                    // consumer.
                    String email = etEmail.getText().toString().trim();
                    String mobile = etMobileNumber.getText().toString().trim();

                    String alternateMobile = etAlternateNumber.getText().toString().trim();

                    String formatedMobile = PhoneNumberUtils.stripSeparators(mobile.replace(String.format("%s", dialCode), ""));
                    String formatedAlternate = PhoneNumberUtils.stripSeparators(alternateMobile.replace(String.format("%s", dialCode), ""));

                    // If either email flag is on, email may be left blank but must match the email
                    // pattern when given; otherwise it is required and must match.
                    if (FeatureFlags.emailOptional || FeatureFlags.emailOptionalSecondary) {
                        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            showToastMessage(getString(R.string.email_notValid), true);
                            return;
                        }
                    } else {
                        if (email.isEmpty()) {
                            showToastMessage(getString(R.string.email_empty_disclaimer), true);
                            return;
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            showToastMessage(getString(R.string.email_notValid), true);
                            return;
                        }
                    }

                    // The alternate counts as blank only when the stripped value is empty and the
                    // raw field is no longer than the phone code, i.e. it still holds just the
                    // prefilled "+44"; "+44 " is one char longer, so it goes on to the validity
                    // check.
                    if (formatedAlternate.isEmpty() && etAlternateNumber.getText().toString().length() <= AppConfigHelper.getPhoneCode().length()) {
                        profileUpdatePresenter.updateProfile(consumer, name, email, consumer.getMobileNo(), formatedAlternate, appName, profileLoaded);
                    } else if (AppHelper.isValidPhone(phoneNumberUtil, formatedAlternate, AppConfigHelper.getCountryCode())) {
                        // A valid alternate is still rejected when it equals the stripped mobile,
                        // ignoring case.
                        if (!formatedAlternate.equalsIgnoreCase(formatedMobile)) {
                            profileUpdatePresenter.updateProfile(consumer, name, email, consumer.getMobileNo(), formatedAlternate, appName, profileLoaded);
                        } else {
                            showToastMessage(getString(R.string.alternate_no_mobile_no_same_error), true);
                        }
                    } else {
                        showToastMessage(getString(R.string.alternate_no_not_valid), true);
                    }
                }
            }
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String msg, boolean isError) {
        alrelioToast(msg, Toast.LENGTH_SHORT, isError);
    }

    /**
     * CLEAR_TASK with NEW_TASK removes every screen under this one, and any data URI this screen
     * was started with is passed on to Home as "deeplinkData".
     */
    private void openHome() {
        Intent intent = new Intent(this.activityContext, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("deeplinkData", this.getIntent().getData());
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        this.finish();
    }

    /**
     * Coming from screens 1 or 3 the user must finish the form, so back only shows a reminder;
     * otherwise it delegates to onNavigateBack, which does nothing for 2.
     */
    @Override
    public void onBackPressed() {
        switch (fromScreen) {
            case 1:
            case 3:
                showToastMessage(getString(R.string.complete_your_info), true);
                break;

            case 2:
            default:
                onNavigateBack();
                break;
        }
    }

    /**
     * Also part of ProfileView, so the presenter can trigger this; case 2 and unknown codes leave
     * the screen open.
     */
    @Override
    public void onNavigateBack() {
        switch (fromScreen) {
            case 1:
                finish();
                overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
                break;

            case 3:
                openHome();
                break;

            case 2:
            default:
                break;
        }
    }

    private void navigateToMyDevices() {
        openMyDevices();
    }

    /**
     * The first product that AppHelper.shouldShowRating accepts opens the rating screen and stops
     * the loop; with a null or empty list, or no match, My Devices opens instead. Both paths
     * finish this screen.
     */
    @Override
    public void onProductsLoaded(ArrayList<ConsumerProduct> response) {
        if (response != null && response.size() > 0) {
            for (ConsumerProduct consumerProduct : response) {
                if (AppHelper.shouldShowRating(consumerProduct)) {
                    openRateUs(consumerProduct);
                    return;
                }
            }
        }
        navigateToMyDevices();
    }

    private void openRateUs(ConsumerProduct consumerRecentProducts) {
        // Reads the product, its service request and the warranty flag from the chosen item and
        // hands them to RateUsActivity; the final argument is passed as false.
        activityContext.startActivity(RateUsActivity.createIntent(activityContext, consumerRecentProducts.getConsumerServiceRequestID(),
                consumerRecentProducts.getBrandID(), consumerRecentProducts.getProductSubcategoryName(),
                consumerRecentProducts.getBrandName(), consumerRecentProducts.getProduct().getProductName(),
                consumerRecentProducts.getConsumerServiceRequest().getCreatedDate(),
                consumerRecentProducts.getConsumerServiceRequest().getServiceTypeID(),
                consumerRecentProducts.getConsumerServiceRequest().IsWarrantyApplicable(), false));
        this.finish();
    }

    /**
     * Does nothing for a null consumer, which also leaves phoneNumberTextWatcher null. The watcher
     * is built before any setupPhoneField call because that method attaches it, and one instance
     * is shared by every phone field set up here.
     */
    public void populateConsumer(Consumer consumer) {

        if (consumer != null) {
            etConsumerName.setText(consumer.getName());
            String mobile = TextUtils.isEmpty(consumer.getMobileNo()) ? "" : consumer.getMobileNo();
            String alternateMobile = TextUtils.isEmpty(consumer.getAlternateMobileNo()) ? "" : consumer.getAlternateMobileNo();
            phoneNumberTextWatcher = new PhoneNumberFormattingWatcher(regionCode, phoneNumberUtil, this, true);
            phoneNumberTextWatcher.setPhoneNumber(regionCode);

            // Email login shows the email as read-only text, falling back to the email kept in
            // appState when the consumer has none, and hides the alternate number entirely.
            if (isEmailLogin == true){
                rlEmailBasedLoginContainer.setVisibility(View.VISIBLE);
                rlMobileBasedLoginContainer.setVisibility(View.GONE);
                tvEmailID.setText(TextUtils.isEmpty(consumer.getEmailID()) ? appState.getEmailId() : consumer.getEmailID());

                setupPhoneField(mobile, etMobileNumber_optional);

                alternateMobileNumberHeader.setVisibility(View.GONE);
                etAlternateNumber_optional.setVisibility(View.GONE);
            }else{
                rlEmailBasedLoginContainer.setVisibility(View.GONE);
                rlMobileBasedLoginContainer.setVisibility(View.VISIBLE);

                setupPhoneField(mobile, etMobileNumber);
                setupPhoneField(alternateMobile, etAlternateNumber);

                etEmail.setText(consumer.getEmailID());
            }
        }
    }

    /**
     * Text is set before the watcher is attached, so the initial value is not passed through it.
     * An empty number prefills the field with the phone code, which is why updateProfile strips
     * dialCode and compares the raw length with the code length.
     */
    private void setupPhoneField(String mobile, EditText editText){
        AppHelper.setPhoneHint(editText, phoneNumberUtil, regionCode, dialCode);
        if(TextUtils.isEmpty(mobile)){
            editText.setText(AppConfigHelper.getPhoneCode());
        }else{
            editText.setText(AppHelper.formatPhoneNumber(phoneNumberUtil, mobile, numberHint));
        }
        editText.addTextChangedListener(phoneNumberTextWatcher);
    }

    /**
     * Required by PhoneNumberFormattingWatcher.TextChangeListener; this screen needs no reaction
     * to edits.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Reads the map stored under "FirstBoot"; only when its Email entry is present and non-empty
     * are the email and name fields overwritten, the name taken from the same map's "Name" entry.
     */
    private void prefillFromFirstBoot(){
        HashMap<String, Object> firstBootTracker = (HashMap<String, Object>) AppPrefs.get("FirstBoot");
        if(firstBootTracker != null && firstBootTracker.get("Email") != null){
            String email = firstBootTracker.get("Email").toString();
            if(!TextUtils.isEmpty(email)){
                etEmail.setText(email);
                etConsumerName.setText(firstBootTracker.get("Name").toString());
            }
        }
    }
}
