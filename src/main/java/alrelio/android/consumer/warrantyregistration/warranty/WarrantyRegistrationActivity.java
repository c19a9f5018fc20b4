package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import app.di3.ActivityInjector;
import app.config.FeatureFlags;
import homewatcher.HomeKeyListener;
import homewatcher.HomeKeyWatcher;
import mvp.BaseView;
import servicemode.view.ProgressView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.config.FirstBootStarter;
import app.config.AppConfigHelper;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootWorker;
import alrelio.base.sdk.common.dialog.AlrelioDialog;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.WordUtils;

/**
 * First-boot warranty registration screen. Until the session flag "WarrantyRegistration" is set or
 * the user picks ask me later, leaving the screen starts it again from onStop and, on devices
 * where isSimSupport holds, from a home press.
 */
public class WarrantyRegistrationActivity extends BaseActivity
    implements ProgressView {
    WarrantyRegistrationPresenter presenter;
    RequestManager imageLoader;
    @BindView(R.id.etFancyName) EditText etFancyName;
    @BindView(R.id.etMobileNumber) EditText etMobileNumber;
    @BindView(R.id.rlFancyEmail) RelativeLayout rlFancyEmail;
    @BindView(R.id.etFancyEmail) EditText etFancyEmail;
    @BindView(R.id.btnNext) TextView btnNext;
    @BindView(R.id.tvTermsTitle) TextView tvTermsTitle;
    @BindView(R.id.llTermsAndPrivacyPolicy) LinearLayout llTermsAndPrivacyPolicy;
    @BindView(R.id.tvAskMeLater) TextView tvAskMeLater;
    @BindView(R.id.llButton) LinearLayout llButton;
    private HomeKeyWatcher homeKeyWatcher;
    /**
     * Each flag is -1 until its key is seen, then 1. They are carried across relaunches through
     * intent extras, so the poller can stop once all three have been seen.
     */
    private int backButtonPressed = -1, homePressed = -1, tabSwitcherPressed = -1;
    private final Handler handler = new Handler();
    private Runnable runnable;
    private boolean shouldRelaunch = true;
    private final TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit of any of the three fields, so the button state always matches
            // the current input.
            updateNextButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Method to configure the next button according to the feature flags
     */
    private void updateNextButtonState() {
        String mobile = etMobileNumber.getText().toString().trim();
        // Mobile must be exactly 10 characters after trimming. Any other length, including empty,
        // keeps Next disabled.
        if (etFancyName.getText().toString().trim().isEmpty() || mobile.length() != 10) {
            setNextButtonEnabled(false);
        } else if (FeatureFlags.emailEnabled) {
            // With email enabled, any non-blank email enables Next. Format is checked only on
            // click, in validateInputs.
            setNextButtonEnabled(!TextUtils.isEmpty(etFancyEmail.getText().toString().trim()));
        } else {
            setNextButtonEnabled(true);
        }
    }

    /**
     * Method doing the actual configuration of button UI
     *
     * @param isEnabled boolean value to decide weather to enable button or not
     */
    private void setNextButtonEnabled(boolean isEnabled) {
        // With terms enabled, the button stays visible and only its enabled state and background
        // change. Otherwise it is hidden entirely until the input is acceptable.
        if (FeatureFlags.termsEnabled) {
            btnNext.setEnabled(isEnabled);
            btnNext.setBackground(
                    ContextCompat.getDrawable(
                            activityContext,
                            isEnabled
                                    ? R.drawable.accent_button_ripple
                                    : R.drawable.disabled_corner_radius));
        } else {
            btnNext.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /* Read key press status from previous activity */
    private void readIntentExtras() {
        if (getIntent() != null) {
            // Each default is the current field value, so a missing extra leaves the flag at -1.
            backButtonPressed = getIntent().getIntExtra("backButton", backButtonPressed);
            homePressed = getIntent().getIntExtra("homePressed", homePressed);
            tabSwitcherPressed = getIntent().getIntExtra("tabSwitcherPressed", tabSwitcherPressed);
        }
    }

    /** Exit registration and continue to the splash screen, or close the task when offline */
    private void exitRegistration() {
        // Stop listening user presses
        homeKeyWatcher.stop();
        // Stops the poller before leaving, so it does not keep reposting itself after the activity
        // is gone.
        handler.removeCallbacks(runnable);
        // redirect user to splash activity when online
        if (isNetworkOnline()) {
            startActivity(new Intent(this, SplashActivity.class));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            finish();
        } else {
            // Offline, the task is closed without going to the splash screen.
            super.finishAndRemoveTask();
        }
    }

    private void addInputWatchers() {
        // The same watcher serves all three fields, and each edit re-evaluates all of them.
        etMobileNumber.addTextChangedListener(inputTextWatcher);
        etFancyEmail.addTextChangedListener(inputTextWatcher);
        etFancyName.addTextChangedListener(inputTextWatcher);
    }

    /* Set user press listeners to keep activity on screen */
    private void setupHomeKeyWatcher() {
        homeKeyWatcher.setHomeKeyListener(
                new HomeKeyListener() {
                    @Override
                    public void onTabSwitcherPressed() {
                        tabSwitcherPressed = 1;
                        Logger.log("Tab Switcher Pressed");
                    }

                    @Override
                    public void onHomePressed() {
                        homePressed = 1;
                        // Only on devices where isSimSupport holds does a home press bring this
                        // screen back to the front.
                        if (ActivityUtilsKt.isSimSupport(activityContext)) {
                            Logger.log("warranty registration : on home_navigation pressed");
                            startActivity(
                                    new Intent(activityContext, WarrantyRegistrationActivity.class));
                        }
                    }
                });
        // poll every 800 ms until all key press actions are done
        runnable = createHomeKeyPoller();
        // Running it once here starts the self-reposting loop on the main thread.
        runnable.run();
    }

    /** Runnable to check home key pressed and terminate listener */
    private Runnable createHomeKeyPoller() {
        return new Runnable() {
            @Override
            public void run() {
                // Reposts before checking, so the loop continues every 800 ms until all three
                // flags are 1.
                handler.postDelayed(this, 800);
                if (homePressed == 1 && backButtonPressed == 1 && tabSwitcherPressed == 1) {
                    homeKeyWatcher.stop();
                    // Removes the copy queued just above, which ends the loop.
                    handler.removeCallbacks(runnable);
                    Logger.log("removed handler");
                }
            }
        };
    }

    /** Show Thank you dialog */
    private void showThankYouDialog() {
        // Uses the single-action bottom sheet layout, with its title hidden and the thank-you text
        // set as the description.
        View bottomSheetView =
                LayoutInflater.from(activityContext)
                        .inflate(R.layout.bottomsheet_single_action, null, false);
        // Hide title
        ((LinearLayout) bottomSheetView.findViewById(R.id.llBottomSheetTitle))
                .setVisibility(View.GONE);
        // Add description
        ((TextView) bottomSheetView.findViewById(R.id.tvBottomSheetDescription))
                .setText(R.string.thank_you_registration);
        // Add action button
        Button btnDone = bottomSheetView.findViewById(R.id.btnDone);
        btnDone.setText(R.string.continue_button);
        btnDone.setOnClickListener(this::onThankYouDoneClicked);
        // Exit registration once the dialog is dismissed
        bottomSheet.setOnDismissListener(this::onThankYouDismissed);
        // Set content and show
        bottomSheet.setContentView(bottomSheetView);
        bottomSheet.show();
        // Dismiss dialog after 3 seconds
        new CountDownTimer(3000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onFinish() {
                        bottomSheet.dismiss();
                    }
                }
                .start();
    }

    private boolean validateInputs(String name, String mobile, String email) {
        // The checks run in order and only the first failure shows a toast. The name is checked
        // untrimmed here, so a name of only spaces passes this check, although it keeps Next
        // disabled.
        if (name.isEmpty()) {
            showToastMessage(getString(R.string.name_notValid), true);
        } else if (mobile.length() != 10) {
            showToastMessage(getString(R.string.mobile_notValid), true);
        } else if (FeatureFlags.emailEnabled && !WordUtils.isEmailValid(email)) {
            showToastMessage(getString(R.string.email_notValid), true);
        } else if (FeatureFlags.termsEnabled && !email.isEmpty() && !WordUtils.isEmailValid(email)) {
            showToastMessage(getString(R.string.email_notValid), true);
        } else {
            return true;
        }
        return false;
    }

    @OnClick(R.id.btnNext)
    public void clickedNext(View view) {
        Analytics.track(view, getScreenName(), flow);
        // Get state from ui
        String name = etFancyName.getText().toString();
        // The mobile number is not trimmed here, unlike in updateNextButtonState, so surrounding
        // spaces count toward the 10 characters.
        String mobile = etMobileNumber.getText().toString();
        String email = etFancyEmail.getText().toString().trim();
        // validate inputs
        if (!validateInputs(name, mobile, email)) {
            return;
        }
        // create warranty data
        HashMap<String, Object> maps =
                presenter.buildActivationData(activityContext, name, mobile, email);
        // push warranty data to server if internet available
        if (isNetworkOnline()) {
            Logger.log("pushing warranty registration data to server");
            presenter.submitActivationData(maps);
        } else {
            showThankYouDialog();
        }
        Logger.log("WarrantyRegistration data captured");
    }

    /**
     * Click listener for privacy policy view, this function will start new activity to show web
     * view of specific policy
     *
     * @param v clicked view
     */
    @OnClick(R.id.tvPrivacyPolicy)
    public void clickedPrivacyPolicy(View v) {
        Analytics.track(v, getScreenName(), flow);
        activityContext.startActivity(
                WebViewActivity.createIntent(
                        activityContext,
                        AppConfigHelper.getWarrantyPrivacyPolicyUrl(),
                        "",
                        "Privacy Policy",
                        true,
                        true,
                        false,
                        false,
                        false));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Click listener for Terms and conditions click
     *
     * @param v clicked view
     */
    @OnClick(R.id.tvTermsConditions)
    public void clickedTermsAndConditions(View v) {
        Analytics.track(v, getScreenName(), flow);
        activityContext.startActivity(
                WebViewActivity.createIntent(
                        activityContext,
                        AppConfigHelper.getWarrantyTermsUrl(),
                        "",
                        "Terms & Conditions",
                        true,
                        true,
                        false,
                        false,
                        false));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Click listener for Ask me later click, this function will cancel Warranty registration
     * submission
     *
     * @param v clicked view
     */
    @OnClick(R.id.tvAskMeLater)
    public void closeApplication(View v) {
        Analytics.track(v, getScreenName(), flow);
        // Clearing this stops onStop from relaunching the screen while it closes.
        shouldRelaunch = false; // Should not relaunch activity when user pressed ask me later
        if (homeKeyWatcher != null) homeKeyWatcher.stop();
        handler.removeCallbacks(runnable);
        // Flag the first boot worker as cancelled
        FirstBootWorker.cancelRequested = true;
        // Cancel existing job and schedule a new one after 120 minutes
        FirstBootStarter.cancelFirstBoot();
        // Cancels any pending first-boot job before scheduling a new one 120 minutes out, so only
        // the new schedule remains.
        FirstBootStarter.schedulePeriodic(activityContext, 120, TimeUnit.MINUTES);
        // Set warranty skip flag ON
        sessionComponent.putBoolean("isWarrantySkipped", true);
        // Finish activity
        super.finishAndRemoveTask();
        // Ends the whole process right after closing the task, so no code after this line runs.
        System.exit(0);
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectWarrantyRegistrationActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    public void initView() {
        baseToolbar.setVisibility(View.GONE);
        // Request a fresh app config
        presenter.cancelSubmission();
        // Setup user press watcher to keep activity on screen
        homeKeyWatcher = new HomeKeyWatcher(this);
        // Add watchers to input views
        addInputWatchers();
        setupHomeKeyWatcher();
        // Configure views as per feature flags
        if (FeatureFlags.emailEnabled) {
            rlFancyEmail.setVisibility(View.VISIBLE);
        } else {
            // Without an email field, the mobile field is the last input, so its keyboard action
            // becomes Done.
            etMobileNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        if (FeatureFlags.termsEnabled) {
            tvTermsTitle.setVisibility(View.VISIBLE);
            llTermsAndPrivacyPolicy.setVisibility(View.VISIBLE);
            if (!sessionComponent.getBoolean("isWarrantySkipped"))
                tvAskMeLater.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            // Next starts disabled until the watchers see acceptable input.
            setNextButtonEnabled(false);
        } else {
            llButton.setPadding(
                    0, 0, 0, getResources().getDimensionPixelSize(R.dimen._10dp));
        }
    }

    @Override
    public void onBackPressed() {
        // Allow default back handling when the WarrantyRegistration flag is set
        if (sessionComponent.getBoolean("WarrantyRegistration")) {
            super.onBackPressed();
        }
        // If bottom sheet is being shown, exit registration
        if (bottomSheet != null && bottomSheet.isShowing()) {
            exitRegistration();
        }
    }

    @Override
    public void showProgress() {
        AlrelioDialog.with(activityContext, imageLoader)
                .setProcessDialog(getString(R.string.processing))
                .setIsCancelable(false)
                .show();
    }

    @Override
    public void hideProgress() {
        // Passes the same context and loader as showProgress to dismiss the process dialog.
        AlrelioDialog.with(activityContext, imageLoader).dismiss();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void setProgressVisible(boolean shouldFinishActivity) {
        // Show thank you dialog which finishes activity on dismiss
        showThankYouDialog();
    }

    private void onThankYouDoneClicked(View view) {
        bottomSheet.dismiss();
    }

    private void onThankYouDismissed(DialogInterface dialog) {
        exitRegistration();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_registration);
        // Read by the base activity. Its effect is defined there.
        offlineActive = true;
        readIntentExtras();
        initView();
    }
    @Override
    protected void onResume() {
        // Restarts watching each time the screen returns, since exitRegistration and the poller
        // stop the watcher.
        homeKeyWatcher.start(); // Start home press watcher
        super.onResume();
    }

    @Override
    protected void onStop() {
        // if warranty registration is not done completely
        // bring back warranty registration activity unless the user chose ask me later
        if (!sessionComponent.getBoolean("WarrantyRegistration") && shouldRelaunch) {
            Logger.log("WarrantyRegistration : onStop");
            Intent intent = new Intent(this, WarrantyRegistrationActivity.class);
            intent.putExtra("backButton", backButtonPressed);
            intent.putExtra("homePressed", homePressed);
            intent.putExtra("tabSwitcherPressed", tabSwitcherPressed);
            startActivity(intent);
        }
        super.onStop();
    }
}
