/*
 * Runs the login screen, where a user enters an email or a mobile number, accepts the terms and
 * requests a one-time password. initView sets things up in a fixed order. configureLoginMode picks
 * email, mobile or combined mode from the stored app config. restoreCountry aligns the selected
 * country with the saved code. loadCountryData then fetches that region's config and builds a
 * LoginPresenter against the region's core base URL. activateButton enables the button only for
 * valid input, and loginClick runs an optional captcha before performLogin saves the identifier in
 * sessionStore and asks the presenter for an OTP; changing country goes through
 * countrySelectLauncher and reruns the region fetch.
 */
package alrelio.android.consumer.user.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.alrelio.kaspersky.welratia.R;

import prefs.AppPrefs;
import logging.Logger;
import app.config.FeatureFlags;
import captcha.CaptchaHelper;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import preferences.ServifyPreferences;
import com.bumptech.glide.load.DataSource;
import mvp.BaseView;

import java.util.HashMap;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.DeviceInfo;
import utils.SsoFlow;
import app.config.LanguageUtilsKt;
import app.config.LegalConsentUtils;
import app.config.RequestSubscriber;
import app.config2.AppConfigManager;
import app.di3.ActivityInjector;
import app.di4.AppComponent;
import app.webview.PhoneNumberFormattingWatcher;
import obvenia.SelectionView;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.user.models.CountryData;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.common.CommonActivityResult;

public class LoginActivity extends BaseActivity
        implements
        SelectionView,
        PhoneNumberFormattingWatcher.TextChangeListener {

    @BindView(R.id.tvOTPInstruction)
    TextView tvOTPInstruction;

    /**
     * Null until initPresenter runs, and replaced by a new instance on every region fetch;
     * loadLoginConfig and performLogin dereference it without a null check.
     */
    LoginPresenter loginPresenter;

    @BindView(R.id.etMobileNumber)
    EditText etMobileNumber;

    @BindView(R.id.loginTitle)
    TextView loginTitle;

    @BindView(R.id.rlMobileNumber)
    RelativeLayout rlMobileNumber;

    @BindView(R.id.rlEmailContainer)
    RelativeLayout rlEmailContainer;

    @BindView(R.id.rlCountryData)
    RelativeLayout rlCountryData;

    @BindView(R.id.rlCountryData_email)
    RelativeLayout rlCountryDataEmail;

    @BindView(R.id.tvTnCAgreement)
    TextView tvTnCAgreement;

    @BindView(R.id.tvCountryName)
    TextView tvCountryName;

    @BindView(R.id.ivCountryFlag_email)
    ImageView ivCountryFlagEmail;

    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;

    @BindView(R.id.ivCountryFlag)
    ImageView ivCountryFlag;

    @BindView(R.id.ivDropDown)
    ImageView ivDropDown;

    @BindView(R.id.ivDropDown_email)
    ImageView ivDropDown_email;

    @BindView(R.id.llTnC)
    LinearLayout llTnC;

    @BindView(R.id.cbTnC)
    CheckBox cbTnC;

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.tvSelectedLanguage)
    TextView tvSelectedLanguage;

    @BindView(R.id.llLanguageSelect)
    LinearLayout llLanguageSelect;

    @BindView(R.id.tvConsent)
    TextView tvConsent;

    @BindView(R.id.svLogin)
    ScrollView svLogin;

    @BindView(R.id.ivEmail)
    ImageView ivEmail;

    @BindView(R.id.ivEmailVerticalLine)
    View ivEmailVerticalLine;

    @BindView(R.id.etEmailID)
    AutoCompleteTextView etEmailID;
    /**
     * Glide request manager that loadFlagImage uses for the country flag images.
     */
    RequestManager requestManager;
    /**
     * Rebuilt by attachTextWatchers in mobile mode; updateCountryViews calls it in mobile mode, so
     * configureLoginMode must run before updateCountryViews.
     */
    private PhoneNumberFormattingWatcher mobileNumberWatcher;
    private PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
    /**
     * Receives the core base URL in initPresenter and the entered MobileNumber or ConsumerEmail in
     * performLogin.
     */
    ServifyPreferences sessionStore;
    /**
     * isEmailLogin chooses which input field is active, isGlobalEmailLogin is set when one field
     * accepts either an email or a phone number, and isTncOptional lets mobile mode enable the
     * button without the checkbox.
     */
    boolean isEmailLogin = false, isGlobalEmailLogin = false, isTncOptional = false;

    /**
     * Registered while the field initialises, before onCreate; its result callback is attached
     * later by registerResultHandler.
     */
    private final CommonActivityResult<Intent, ActivityResult> countrySelectLauncher =
            CommonActivityResult.registerActivityForResult(this);


    /*Update flag image based on country*/
    private void loadFlagImage(final ImageView view) {
        String flagImageUrl = AppConfigHelper.getFlagImageUrl();
        // With an empty flag URL nothing is requested, so the view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(flagImageUrl)) {
            requestManager
                    .load(flagImageUrl)
                    .error(R.drawable.place_holder_image)
                    .placeholder(R.drawable.loading_animation)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            AlrelioApp.logException(e);
                            // Returning false lets Glide go on and show the error drawable set
                            // above.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Padding is cleared only once the real image is ready, so the
                            // placeholder keeps its inset; returning false lets Glide still put
                            // the drawable into the view.
                            view.setPadding(0, 0, 0, 0);
                            return false;
                        }
                    })
                    .into(view);
        }
    }

    /* Update country code and flag image*/

    private void updateCountryViews() {
        // Email mode only refreshes the flag and country name, while mobile mode also resets the
        // number field for the new region's format.
        if (isEmailLogin) {
            loadFlagImage(ivCountryFlagEmail);
            tvCountryName.setText(AppConfigHelper.getCountryName());
        } else {
            mobileNumberWatcher.setPhoneNumber(AppConfigHelper.getCountryCode());
            AppHelper.setPhoneHintAndLength(etMobileNumber, phoneNumberUtil, AppConfigHelper.getCountryCode(), AppConfigHelper.getPhoneCode(), true);
            // The number is cleared because a number typed for the old region would not match the
            // new hint and length.
            etMobileNumber.setText("");
            loadFlagImage(ivCountryFlag);
            tvCountryCode.setText(AppConfigHelper.getPhoneCode());
            mobileNumberWatcher.setFormattedText(AppConfigHelper.getPhoneCode());
        }
        // The field was just cleared and the country changed, so the button state is checked
        // again.
        activateButton();
        updateConsentText();
    }

    private void loadCountryData() {
        CountryData currentCountry = AppConfigHelper.getCurrentCountryData();

        // The presenter is built early only when the current country has its own core URL rather
        // than the fixed default one.
        if (currentCountry != null && !currentCountry.getCoreBaseUrl().equalsIgnoreCase("https://node.platform.example/coreapiv5/v5/")) {
            initPresenter(AppConfigHelper.getCurrentCountryData());
        }
        // With isFirstTime true, any non-empty region code takes the network path even if it
        // matches the current region.
        fetchRegionData(AppConfigHelper.getCountryCode(), true);
        // The fetch above may still be running with no presenter built yet, so the legal config is
        // requested here only if one exists; the fetch callback requests it again when done.
        if (loginPresenter != null) {
            loadLoginConfig();
        }

    }

    private void prefillSavedMobile() {
        // Reads the saved first-boot map; a stored MobileNo fills the field and submits it at once
        // through loginClick.
        HashMap savedMap = AppPrefs.getMap("FirstBoot", null);
        if (savedMap != null) {
            if (savedMap.get("MobileNo") != null) {
                etMobileNumber.setText(String.valueOf(savedMap.get("MobileNo")));
                loginClick();
            }
        }
    }

    private void fetchRegionData(String regionCode, boolean isFirstTime) {
        final String oldRegion = AppConfigHelper.getCountryCode();
        Logger.log(String.format("Current Region code : %s Region code : %s ", oldRegion, regionCode));

        // For example, choosing the current country again from the picker (isFirstTime false, same
        // code) takes this path with no network call, and an empty code always does.
        if (TextUtils.isEmpty(regionCode) || (!isFirstTime && regionCode.equalsIgnoreCase(oldRegion))) {
            configureLoginMode();
            updateCountryViews();
            if (loginPresenter == null) {
                initPresenter(AppConfigHelper.getCurrentCountryData());
            }
            if (isFirstTime) {
                updateFieldVisibility();
            }
            loadLoginConfig();
            return;
        }

        if (!regionCode.equalsIgnoreCase(oldRegion)) {
            // The new country is selected before the request so the config fetch targets it;
            // onRegionFetchError switches back to oldRegion if the fetch fails.
            AppConfigHelper.selectCountry(regionCode, false);
        }

        showProgress();

        // The result arrives asynchronously, and the progress dialog shown above is dismissed in
        // both the success path and the error path.
        new AppConfigManager(activityContext, new RequestSubscriber.DefaultApiListener() {
            @Override
            public void onSuccess(String method, AlrelioResponse response, HashMap<String, Object> extras) {
                onRegionFetched(isFirstTime);
            }

            @Override
            public void onError(String method, Throwable e, HashMap<String, Object> extras) {
                super.onError(method, e, extras);
                // Error and failure are handled alike: both revert to the region captured before
                // the switch.
                onRegionFetchError(oldRegion);
            }

            @Override
            public void onFailure(String method, AlrelioResponse response, HashMap<String, Object> extras) {
                super.onFailure(method, response, extras);
                onRegionFetchError(oldRegion);
            }
        }).requestAppConfig();
    }

    /**
     * Restores the previous country and rebuilds the presenter for it, but leaves the mode and
     * country views as they were.
     */
    private void onRegionFetchError(String oldRegion) {
        AppConfigHelper.selectCountry(oldRegion, false);
        initPresenter(AppConfigHelper.getCurrentCountryData());
        hideProgress();
    }

    private void onRegionFetched(boolean isFirstTime) {
        // configureLoginMode comes before updateCountryViews because it creates the mobile watcher
        // that the latter uses. initPresenter comes before updateFieldVisibility and
        // loadLoginConfig because both may use loginPresenter.
        configureLoginMode();
        updateCountryViews();
        initPresenter(AppConfigHelper.getCurrentCountryData());
        if (isFirstTime) {
            updateFieldVisibility();
        }
        loadLoginConfig();
        hideProgress();
    }

    private void updateFieldVisibility() {
        // The dropdown arrow shows only when there is more than one country to pick from, matching
        // the check in navigateToSelectCountryActivity.
        if (AppConfigHelper.getCountryList() != null && AppConfigHelper.getCountryList().size() > 1) {
            ivDropDown.setVisibility(View.VISIBLE);
        } else {
            ivDropDown.setVisibility(View.GONE);
            ivDropDown_email.setVisibility(View.GONE);
        }

        if (isTncOptional) {
            llTnC.setVisibility(View.GONE);
        }

        activateButton();

        if (!isEmailLogin) {
            // Once the presenter exists, a saved mobile number from the first boot map triggers
            // loginClick straight away, so the OTP request starts without the user pressing the button.
            if (loginPresenter != null) {
                prefillSavedMobile();
            }
        }
        // Focus and keyboard go to whichever input the current mode made visible.
        showKeyboard(isEmailLogin ? etEmailID : etMobileNumber);
    }

    private void setupToolbar() {
        // The screen shows its own title in place of the base toolbar, with a white status bar and
        // no up arrow.
        loginTitle.setVisibility(View.VISIBLE);
        baseToolbar.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        BottomSheetUtils.applyStatusBarColor(ContextCompat.getColor(activityContext, R.color.white), this);
    }

    /**
     * Callback from CaptchaHelper: a successful check passes its token to performLogin, and a
     * failure shows the error text as a toast.
     */
    private void handleCaptchaResult(boolean isSuccess, String verificationToken, String errorMessage) {
        if (isSuccess) {
            performLogin(verificationToken);
        } else {
            showToastMessage(errorMessage, true);
        }
    }

    private void focusMobileField() {
        if (etMobileNumber != null) {
            etMobileNumber.requestFocus();
            showKeyboard(etMobileNumber);
        }
    }

    private void onCountrySelected(ActivityResult result) {
        // Only an OK result with data triggers a region fetch, and then with isFirstTime false, so
        // choosing the same country again costs no request.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                fetchRegionData(data.getStringExtra("RegionCode"), false);
            }
        }
        Handler handler = new Handler();
        // The focus request is posted 100 ms later rather than run at once, and it runs whether
        // the picker returned a country or was cancelled.
        handler.postDelayed(() -> focusMobileField(), 100);
    }

    private void initPresenter(CountryData data) {
        // The base URL is written before the app component and session are re-initialised, and the
        // presenter is then built from that new component. A null country falls back to the fixed
        // default core URL.
        sessionStore.setBaseUrl(data == null ? "https://node.platform.example/coreapiv5/v5/" : data.getCoreBaseUrl());
        ((AlrelioApp) appContext).initAppComponent();
        AlrelioApp.initAppSession(appContext);
        AppComponent appComponent = ((AlrelioApp) appContext).getAppComponent();
        loginPresenter = new LoginPresenter(
                appComponent.getRemoteDataSource(),
                createNetworkComponent(),
                appComponent.getSchedulerProvider(),
                appContext,
                preferenceStore,
                sessionStore);
    }

    private void updateConsentText() {
        String consentText = AppConfigHelper.getConsentText();
        // The separate consent line shows only when consent text exists and no terms text is
        // available. Its HTML links become tappable through LinkMovementMethod.
        if (!TextUtils.isEmpty(consentText) && !LegalConsentUtils.hasTncText()) {
            tvConsent.setVisibility(View.VISIBLE);
            tvConsent.setText(Html.fromHtml(consentText, Html.FROM_HTML_MODE_COMPACT));
            tvConsent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvConsent.setVisibility(View.GONE);
        }
    }

    private void attachTextWatchers() {
        if (isEmailLogin) {
            // In email mode every edit re-checks the button after the text changes.
            etEmailID.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    activateButton();
                }
            });
        } else {
            // A new watcher is created each time this runs, and configureLoginMode runs again after
            // every region fetch, so the previous watcher is removed before the new one is added.
            if (mobileNumberWatcher != null) {
                etMobileNumber.removeTextChangedListener(mobileNumberWatcher);
            }
            // The watcher formats input for the current region and reports back to this activity,
            // whose afterTextChanged re-checks the button.
            mobileNumberWatcher = new PhoneNumberFormattingWatcher(AppConfigHelper.getCountryCode(), phoneNumberUtil, this, false);
            etMobileNumber.addTextChangedListener(mobileNumberWatcher);
        }
    }


    private void updateLanguageLabel() {
        // The language row is hidden when only one language exists; the label shows the language
        // name for the selected language code.
        llLanguageSelect.setVisibility(LanguageUtilsKt.hasMultipleLanguages() ? View.VISIBLE : View.GONE);
        String languageName = LanguageUtilsKt.codeToLanguage(AppHelper.getSelectedLanguage(activityContext));
        tvSelectedLanguage.setText(String.format("%s : %s", getString(R.string.language), languageName));
    }


    private void restoreCountry() {

        // The saved code is applied only when current country data exists and its code differs,
        // ignoring case; with no saved code the country is derived from the device.
        String savedCode = (String) AppPrefs.get("currentCountryCode");

        if (!TextUtils.isEmpty(savedCode)) {
            if(AppConfigHelper.getCurrentCountryData() != null && !AppConfigHelper.getCurrentCountryData().getCountryCode().equalsIgnoreCase(savedCode))
                AppConfigHelper.selectCountry(savedCode, false);

        } else {
            AppConfigHelper.initCurrentCountry(activityContext);
        }
    }

    private void configureLoginMode() {
        // Three outcomes. No stored config gives mobile mode. A non-null global login flag uses
        // its value to pick email or mobile. A null flag gives combined mode, with one field for
        // email or phone and the email icon hidden.
        Config cfg = (Config) AppPrefs.get("appConfig");

        if (cfg != null) {
            if (cfg.getGlobalLoginBoolean() != null) {
                // The assignment inside the condition both stores the config value in isEmailLogin
                // and branches on it.
                if (isEmailLogin = cfg.getGlobalLoginBoolean()) {
                    loginTitle.setText(R.string.login_title);
                    tvOTPInstruction.setText(R.string.text_otp_email);
                    ivEmail.setVisibility(View.VISIBLE);
                    ivEmailVerticalLine.setVisibility(View.VISIBLE);
                } else {
                    loginTitle.setText(R.string.enter_mobile_number);
                    tvOTPInstruction.setText(R.string.text_otp_mobile);
                }
            } else {
                isEmailLogin = true;
                isGlobalEmailLogin = true;
                loginTitle.setText(R.string.login_title);
                etEmailID.setHint(R.string.enter_email_or_mobile_number);
                tvOTPInstruction.setText(R.string.text_otp_global);
                ivEmail.setVisibility(View.GONE);
                ivEmailVerticalLine.setVisibility(View.GONE);
            }
        } else {
            isEmailLogin = false;
            loginTitle.setText(R.string.enter_mobile_number);
            tvOTPInstruction.setText(R.string.text_otp_mobile);
        }
        btnLogin.setText(getString(isEmailLogin ? R.string.continue_button : R.string.next));
        // Watchers are re-attached for the mode just chosen before the matching container is
        // shown.
        attachTextWatchers();
        rlEmailContainer.setVisibility(isEmailLogin ? View.VISIBLE : View.GONE);
        rlMobileNumber.setVisibility(!isEmailLogin ? View.VISIBLE : View.GONE);
    }

    public void openTermsPage() {
        String termsUrl = AppConfigHelper.getTerms();
        Intent intent = WebViewActivity.createIntent(activityContext,
                AppConfigHelper.getTerms(), "", activityContext.getString(R.string.login_terms), true, true, false, false, false);
        // The PDF extra is added only when the feature flag is on and the terms URL ends in .pdf.
        if (FeatureFlags.pdfTermsSupported && !TextUtils.isEmpty(termsUrl) && termsUrl.endsWith(".pdf")) {
            intent.putExtra("is_pdf", true);
        }
        activityContext.startActivity(intent);
        this.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }


    /**
     * Also bound to checkbox clicks, so ticking or unticking the terms box re-checks the input.
     */
    @OnClick(R.id.cbTnC)
    public void activateButton() {
        boolean isEnabled;
        if (isEmailLogin) {
            String input = etEmailID.getText().toString().trim();
            isEnabled = AppHelper.isValidEmail(input) && cbTnC.isChecked();
            // In combined mode an all-digit input is checked as a phone number for the current
            // region instead of as an email. Email and combined modes always need the checkbox,
            // even when isTncOptional is set.
            if (isGlobalEmailLogin && TextUtils.isDigitsOnly(input))
                isEnabled = AppHelper.isValidPhone(phoneNumberUtil, input, AppConfigHelper.getCountryCode()) && cbTnC.isChecked();

        } else {
            String phoneNumber = etMobileNumber.getText().toString();
            // In mobile mode a valid number with isTncOptional true enables the button without the
            // box being ticked.
            isEnabled = AppHelper.isValidPhone(phoneNumberUtil, phoneNumber, AppConfigHelper.getCountryCode()) &&
                    (isTncOptional || cbTnC.isChecked());
        }

        btnLogin.setEnabled(isEnabled);

        // The background drawable follows the enabled state, so a disabled button also looks
        // disabled.
        int imageResource = isEnabled ? R.drawable.accent_full_button_radius : R.drawable.disabled_corner_radius;

        btnLogin.setBackground(ContextCompat.getDrawable(activityContext, imageResource));

    }


    @Override
    public void showLoading() {

        // Rebuilds both the consent line and the terms agreement text with tappable links.
        updateConsentText();

        // Returns early when the agreement view is not bound, leaving the terms row as it was.
        if (tvTnCAgreement == null) return;

        String termsText = LegalConsentUtils.formatConsentText(activityContext);

        // Empty consent text hides the terms row and shows an error dialog, so no link is built.
        if (TextUtils.isEmpty(termsText)) {
            llTnC.setVisibility(View.GONE);
            showMessageDialog(activityContext.getString(R.string.consent_error), true,
                    activityContext.getString(R.string.ok), null, true);
            return;
        }

        llTnC.setVisibility(View.VISIBLE);

        // With this flag the text is shown plain, with no tappable links.
        if (FeatureFlags.plainTncText) {
            tvTnCAgreement.setText(termsText);
            return;
        }

        // indexOf gives -1 when a label is missing from the text, and the range checks below then
        // skip that span. For example, a terms label of length 5 found at index 10 gets a span
        // from 10 to 15.
        int termsStart = termsText.indexOf(activityContext.getString(R.string.login_terms));
        int termsEnd = termsStart + activityContext.getString(R.string.login_terms).length();

        int privacyStart = termsText.indexOf(activityContext.getString(R.string.login_privacy_policy));
        int privacyEnd = privacyStart + activityContext.getString(R.string.login_privacy_policy).length();

        int consentStart = termsText.indexOf(activityContext.getString(R.string.consent_terms));
        int consentEnd = consentStart + activityContext.getString(R.string.consent_terms).length();

        SpannableString spannableString = new SpannableString(termsText);

        ClickableSpan termsClickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.log("Clicked tnc");
                openTermsPage();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(activityContext, R.color.colorAccent));
            }
        };

        ClickableSpan privacyClickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.log("Clicked privacy policy");
                openPrivacyPage();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(activityContext, R.color.colorAccent));
            }
        };

        ClickableSpan consentClickable = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(activityContext, R.color.colorAccent));
            }

            @Override
            public void onClick(View view) {
                openConsentPage();
            }
        };

        // Each link is added only when its label was found, so a missing label just leaves plain
        // text in that place.
        if (termsStart >= 0 && termsEnd <= termsText.length()) {
            spannableString.setSpan(termsClickable, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (privacyStart >= 0 && privacyEnd <= termsText.length()) {
            spannableString.setSpan(privacyClickable, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (consentStart >= 0 && consentEnd <= termsText.length()) {
            spannableString.setSpan(consentClickable, consentStart, consentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvTnCAgreement.setText(spannableString);
        tvTnCAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tapped link from showing a coloured background.
        tvTnCAgreement.setHighlightColor(Color.TRANSPARENT);



    }

    public void initView() {
        // Order matters: isTncOptional is computed from the saved country code before the mode and
        // country are set up, and the result handler is attached last.
        setupToolbar();
        isTncOptional = SsoFlow.launcher.isRequired(DeviceInfo.getInstance(LoginActivity.this), (String) AppPrefs.get("currentCountryCode"), this);
        configureLoginMode();
        restoreCountry();
        updateFieldVisibility();
        updateCountryViews();
        loadCountryData();
        updateLanguageLabel();
        registerResultHandler();
    }

    @Override
    public void hideLoading() {
        // Opens the OTP screen and passes on this activity's intent data URI.
        Intent intent = new Intent(activityContext, OTPActivity.class);
        intent.setData(getIntent().getData());
        startActivity(intent);

        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @OnClick(R.id.btnLogin)
    public void loginClick() {
        // Logs a button click event with the device name before either login path runs.
        Bundle bundle = new Bundle();
        bundle.putString("device", DeviceInfo.getInstance(this).getDeviceName());
        preferenceStore.logEvent(bundle, "login_continue_button_click");

        // Without captcha the login starts at once; otherwise CaptchaHelper runs first and its
        // result comes back through handleCaptchaResult.
        if (!AppConfigHelper.isSendCaptcha()) {
            performLogin("");
            return;
        }

        startCaptchaVerification();
    }

    @OnClick({R.id.rlCountryData, R.id.rlCountryData_email})
    public void navigateToSelectCountryActivity() {
        // The picker opens only when there is more than one country, matching the dropdown arrow's
        // visibility.
        if (AppConfigHelper.getCountryList() != null && AppConfigHelper.getCountryList().size() > 1) {
            countrySelectLauncher.launch(new Intent(activityContext, SelectCountryActivity.class));
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }


    @OnEditorAction(R.id.etMobileNumber)
    boolean onActionSearch(int actionId) {
        // Done submits when the button is enabled and otherwise just hides the keyboard; returning
        // true marks every editor action as handled.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (btnLogin.isEnabled()) {
                loginClick();
            } else {
                hideKeyboard();
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Sets the base activity's flow name before initView runs.
        flow = "Login";
        initView();
    }

    @Override
    protected void onDestroy() {
        // The presenter may never have been built if no region setup finished, hence the null
        // check.
        if (loginPresenter != null) {
            loginPresenter.detach();
        }
        super.onDestroy();
    }

    public void performLogin(String captchaToken) {
        // When captcha is required, an empty token stops the login with a toast. Missing terms
        // text makes the method return without any message.
        if (AppConfigHelper.isSendCaptcha() && TextUtils.isEmpty(captchaToken)) {
            showToastMessage(getString(R.string.failed_capcha_validation), true);
            return;
        }

        if (!LegalConsentUtils.hasTncText()) {
            return;
        }

        if (isEmailLogin) {
            String input = etEmailID.getText().toString().trim();
            // In combined mode a valid phone number is stored as MobileNumber and the stored email
            // is removed, and the OTP is requested with the email flag false.
            if (isGlobalEmailLogin && AppHelper.isValidPhone(phoneNumberUtil, input, AppConfigHelper.getCountryCode())) {
                sessionStore.putString("MobileNumber", input);
                sessionStore.remove("ConsumerEmail");
                loginPresenter.requestOtp(input, captchaToken, false);
            } else {
                sessionStore.putString("ConsumerEmail", input);
                loginPresenter.requestOtp(input, captchaToken, isEmailLogin);
            }
        } else {
            // Separators are stripped before the number is stored and sent, so a typed 555-123
            // 4567 becomes 5551234567.
            String rawNumber = PhoneNumberUtils.stripSeparators(etMobileNumber.getText().toString());
            sessionStore.putString("MobileNumber", rawNumber);
            loginPresenter.requestOtp(rawNumber, captchaToken, isEmailLogin);
        }
    }


    @Override
    public void setStep(int resId) {
        etMobileNumber.requestFocus();
        alrelioToast(getString(resId), Toast.LENGTH_SHORT, true);
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectLoginActivity(this);
    }


    @Override
    protected BaseView createNetworkComponent() {
        // The activity itself serves as the presenter's BaseView, and initPresenter passes it
        // through this method.
        return this;
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Formatting watcher callback; each change to the mobile number re-checks the button.
        activateButton();
    }

    public void openConsentPage() {
        // Opens the consent URL in the web view, titled with the same consent label that the link
        // span looks for.
        activityContext.startActivity(WebViewActivity.createIntent(activityContext,
                AppConfigHelper.getConsentUrl(), "", activityContext.getString(R.string.consent_terms), true, true, false, false, false));
        this.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }


    public void openPrivacyPage() {
        // Opens the privacy URL in the web view, titled with the same privacy label that the link
        // span looks for.
        activityContext.startActivity(WebViewActivity.createIntent(activityContext,
                AppConfigHelper.getPrivacyUrl(), "", activityContext.getString(R.string.login_privacy_policy), true, true, false, false, false));
        this.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @OnClick(R.id.llLanguageSelect)
    public void selectLanguage() {
        AppHelper.showLanguageDialog(activityContext, (BaseActivity) activityContext);
    }

    private void registerResultHandler() {
        countrySelectLauncher.setOnActivityResult(this::onCountrySelected);
    }

    private void loadLoginConfig() {
        // Requests legal configs for the current country code; this needs a built presenter.
        loginPresenter.fetchLegalConfigs(AppConfigHelper.getCountryCode(), activityContext.getString(R.string.rest_client_app_name));
    }

    private void startCaptchaVerification() {
        // Result comes back to handleCaptchaResult.
        CaptchaHelper.verify(this, this::handleCaptchaResult);
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }

    @Override
    public void showToastMessage(String message, boolean isErrorMessage) {
        alrelioToast(message, Toast.LENGTH_SHORT, isErrorMessage);
    }
}
