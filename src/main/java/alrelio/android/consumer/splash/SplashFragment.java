/*
 * Runs the launch screen. When a festive background URL is stored, it shows that image and waits
 * on a timer; otherwise it goes straight to startAppFlow, which checks warranty registration, Play
 * Services, the saved login and the network, then asks the presenter for config. openNextScreen
 * either launches country selection or calls dismissDialog, which decides on SSO and tells the
 * presenter. navigateBack then routes in showNextScreen to a deep link, onboarding, SSO, a terms
 * or permission sheet, home or login. countryCode, isSsoRequired and isAwaitingCallback carry
 * state between these calls, and the lifecycle hooks cancel the timer, detach the presenter and
 * resume an interrupted captcha check.
 */
package alrelio.android.consumer.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import captcha.CaptchaHelper;

import app.map.BaseFragment;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import app.welratia.view.WelraTiaView;

import app.di3.ActivityInjector;

import prefs.AppPrefs;

import logging.Logger;

import java.io.File;
import java.util.HashMap;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.DeepLinkHandler;
import app.config.DeviceInfo;
import utils.FeatureUtils;
import app.config.PlanHelper;
import utils.SsoFlow;

import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.onboarding.OnboardingActivity;
import alrelio.android.consumer.onboarding.PagerOnboardingActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.login.SelectCountryActivity;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;
import alrelio.base.sdk.android.AppState;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.util.FragmentUtils;
import alrelio.base.sdk.util.WordUtils;

import mvp.BaseView;

public class SplashFragment extends BaseFragment implements WelraTiaView {

    /**
     * Attached in onViewCreated before initView runs, because startAppFlow calls it at once; it is
     * detached in onDestroy.
     */
    protected SplashPresenter presenter;
    /**
     * Built from the activity in startAppFlow. openNextScreen and dismissDialog read it, so they
     * see null until startAppFlow has run.
     */
    DeviceInfo ssoHelper;
    /**
     * Region code that either comes back from SelectCountryActivity or is restored from AppPrefs
     * "SSO_COUNTRY_CODE"; it is passed to the SSO check and returned by getSelectedDeviceName.
     */
    private String countryCode;

    @BindView(R.id.rlSplash)
    RelativeLayout rlSplash;
    @BindView(R.id.festive_background)
    ImageView festiveBackground;
    RequestManager imageLoader;
    /**
     * Read from preferences in onViewCreated. A non-empty value both shows the image and makes
     * initView wait on the timer before starting the flow.
     */
    private String festiveBackgroundUrl;

    /**
     * Set in onStop and reset in onResume while a captcha check is pending; it tells a return from
     * a stopped state apart from a plain resume.
     */
    private boolean wasStopped;
    private Dialog updateDialog, tncBottomSheet;
    private Dialog permissionDialog;
    public static final String BASE_URL_CHANGED = "BaseURLChange";
    /**
     * True from the start of a captcha verification until handleAuthResult runs; onResume acts
     * only while it is set.
     */
    private boolean isAwaitingCallback;
    private final String screenName = "Splash";
    private CountDownTimer splashTimer;
    /**
     * Total delay for the festive screen. With the 1000 ms tick interval, the ticks are ignored
     * and onFinish fires after about 3 seconds.
     */
    private int splashDelayMillis = 3000;
    /**
     * Created as a field initializer, so registration happens when the fragment is constructed;
     * openNextScreen launches it with onRegionSelected as the result callback.
     */
    private final CommonActivityResult<Intent, ActivityResult> regionResultLauncher = CommonActivityResult.registerActivityForResult(this);
    /**
     * Computed in dismissDialog and read in showNextScreen; it stays false until dismissDialog has
     * run, so any earlier routing skips the SSO branch.
     */
    private boolean isSsoRequired = false;

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public View inflateLayout(LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    protected void injectDependencies(ActivityInjector activityComponent) {
        activityComponent.injectSplashFragment(this);
    }

    @Override
    public void showProgress() {
        // The guard keeps an already visible loading dialog from being shown a second time.
        if (!loadingDialog.isShowing()) {
            this.showLoadingDialog(getString(R.string.processing), false);
        }
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        this.alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }


    public void openQrCodeCapture() {
        startActivity(new Intent(getActivity(), CaptureQRcodeActivity.class));
        // Finishing the host activity means back navigation from the QR screen does not return to
        // the splash.
        finishWithTransition(R.anim.fadein, R.anim.stay);
    }

    public void navigateToLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        finishWithTransition(R.anim.enter_from_right, R.anim.stay);
    }


    @Override
    public void navigateBack() {
        // Navigation may be asked for after the fragment has left its activity; showNextScreen
        // needs the activity and context.
        if (!isAdded()) return;
        showNextScreen();
    }

    @Override
    public void showRetryButton() {
        // Offline it does nothing and leaves isAwaitingCallback unchanged. Online it runs the
        // captcha check and sends the result to handleAuthResult.
        if (!isNetworkOnline()) return;
        // Set before verify so that, if the fragment is stopped during the check, onResume knows
        // the check is still pending.
        isAwaitingCallback = true;

        CaptchaHelper.verify(baseActivity,
                (success, token, message) -> handleAuthResult(success, token, message));
    }

    private void handleAuthResult(boolean success, String token, String message) {
        // Clearing the flag first stops a later onResume from repeating the check. A token goes to
        // the presenter only while the fragment is attached, and a failure shows the message and
        // closes the activity.
        isAwaitingCallback = false;
        if (success) {
            if (isAdded()) {
                presenter.fetchTempConsumer(token, baseActivity);
            }
        } else {
            showToastMessage(message, true);
            finish();
        }
    }

    @Override
    public String getSelectedDeviceName() {
        return countryCode;
    }

    @Override
    public void openNextScreen() {
        // Country selection is launched only when the SSO launcher needs it and no code has been
        // saved yet; otherwise the flow goes straight to the SSO decision.
        if (SsoFlow.launcher.requiresCountrySelection(ssoHelper) &&
                !AppPrefs.contains("SSO_COUNTRY_CODE")) {
            regionResultLauncher.launch(new Intent(context, SelectCountryActivity.class),
                    this::onRegionSelected);
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else {
            dismissDialog();
        }
    }

    @Override
    public void dismissDialog() {
        // Stored in a field because showNextScreen reads it later to choose the SSO branch.
        isSsoRequired = SsoFlow.launcher.isRequired(ssoHelper, countryCode, baseActivity);
        if (isSsoRequired) {
            presenter.onSsoRequired();
        } else {
            presenter.onSsoNotRequired();
        }
    }

    @Override
    public void showMessage(String regionCode) {
        // The field takes even an empty or null code, but only a non-empty one is saved. A blank
        // result therefore leaves "SSO_COUNTRY_CODE" absent, and openNextScreen will ask for the
        // country again.
        countryCode = regionCode;
        if (!TextUtils.isEmpty(countryCode)) {
            AppPrefs.put("SSO_COUNTRY_CODE", regionCode);
        }
    }

    private void onRegionSelected(ActivityResult result) {
        // Only RESULT_OK with a data intent moves the flow on. A cancelled picker or a missing
        // intent leaves the screen with no further navigation from here.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                showMessage(data.getStringExtra("RegionCode"));
                presenter.navigateNext();
            }
        }
    }

    @Override
    public void hideKeyboard() {
        // Shows a prompt to update the app. Any earlier instance is dismissed first, so only one
        // is ever on screen.
        if (!isAdded()) return;
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog = AppHelper
                .createDialog(context,
                        R.style.DialogSlideAnim, R.layout.dailog_with_input_action,
                        false, false, false);
        // The application label fills the format placeholders in both the title and the
        // description.
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        TextView tvTitle = updateDialog.findViewById(R.id.tvTitle);
        TextView tvDescription = updateDialog.findViewById(R.id.tvDescription);
        Button btnNo = updateDialog.findViewById(R.id.btnNo);
        Button btnYes = updateDialog.findViewById(R.id.btnYes);
        EditText etInput = updateDialog.findViewById(R.id.etInput);

        tvTitle.setText(String.format(getString(R.string.update_app_title), appName));
        tvDescription.setText(String.format(getString(R.string.update_app_description), appName));

        // The input-dialog layout is reused: its No button becomes the single Update action, and
        // the Yes button and text input are hidden.
        btnNo.setText(R.string.update);
        tvDescription.setVisibility(View.VISIBLE);
        btnYes.setVisibility(View.GONE);
        etInput.setVisibility(View.GONE);

        btnNo.setOnClickListener(this::openPlayStore);

        updateDialog.show();
    }

    private void openPlayStore(View view) {
        if (isAdded()) {
            // Opens the store app by market URI. If no app handles that intent, the
            // ActivityNotFoundException falls back to the web listing for the same package name.
            updateDialog.dismiss();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" +
                                context.getPackageName())));
            }
        }
    }

    public static SplashFragment newInstance(boolean baseUrlChanged) {
        Bundle args = new Bundle();
        // The flag is stored in the arguments bundle under BASE_URL_CHANGED.
        args.putBoolean(BASE_URL_CHANGED, baseUrlChanged);
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from calling startAppFlow after the fragment is destroyed.
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
        if (this.presenter != null)
            this.presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only while a captcha check is pending. If onStop ran since the check began,
        // verification starts again; if the fragment resumed without stopping, the activity is
        // finished. Both cases reset wasStopped.
        if (isAwaitingCallback) {
            if (wasStopped) {
                showRetryButton();
            } else {
                finish();
            }
            wasStopped = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Read by onResume to tell whether the screen was stopped while a check was pending.
        wasStopped = true;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // A non-empty stored URL shows the image view and loads it; an empty or missing one hides
        // the view.
        festiveBackgroundUrl = preferences.getString("festiveBackgroundUrl");
        if (!TextUtils.isEmpty(festiveBackgroundUrl)) {
            festiveBackground.setVisibility(View.VISIBLE);
            imageLoader.load(festiveBackgroundUrl)
                    .into(festiveBackground);
        } else {
            festiveBackground.setVisibility(View.GONE);
        }
        this.attachPresenter(this.presenter);
        // Records the current connectivity in the shared AppState before any flow starts.
        AppState.setIsOnline(isNetworkOnline());
        // Created empty here and filled only by showPermissionsSheet, so that sheet depends on
        // onViewCreated having run.
        permissionDialog = new Dialog(context, R.style.DialogSlideAnim);
        // The "TempAuth" preference is blanked each time the view is created.
        preferences.putString("TempAuth", "");
        initView();
    }

    public void initView() {
        // Resets the pending-check flag. With a festive background the flow waits
        // splashDelayMillis so the image stays visible; without one it starts at once.
        isAwaitingCallback = false;
        if (!TextUtils.isEmpty(festiveBackgroundUrl)) {
            startSplashTimer();
        } else {
            festiveBackground.setVisibility(View.GONE);
            startAppFlow();
        }
    }

    private void clearSessionId() {
        // The stored session id is dropped on every launch before any routing happens.
        preferences.remove("sessionID");
    }

    private void finishWithEnterAnimation() {
        finishWithTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Warranty registration is only checked on the listed manufacturers' devices.
     *
     * @return true if the app flow may continue on this screen
     */
    private boolean checkWarrantyRegistration() {
        // Checks whether the app may continue past warranty registration. While
        // skipManufacturerCheckDisabled is false, it returns true early when
        // manufacturerCheckEnabled is false or when Build.MANUFACTURER matches neither listed
        // name, compared without regard to case. Only in the remaining cases are the preferences
        // read: with the flag false and a device named "Other", it returns true without reading
        // them. When skipManufacturerCheckDisabled is true, registration is checked on every
        // device.
        if (!FeatureFlags.skipManufacturerCheckDisabled) {
            if (!FeatureFlags.manufacturerCheckEnabled) {
                return true;
            }
            String manufacturer = Build.MANUFACTURER;
            if (!manufacturer.equalsIgnoreCase("NUU") &&
                    !manufacturer.equalsIgnoreCase("Q626")) {
                return true;
            }
        }
        boolean isRegistered = preferences.getBoolean("WarrantyRegistration");
        Logger.log("WarrantyRegistration on splash : " + isRegistered);
        // Not registered on the device: the registration screen opens and false stops
        // startAppFlow.
        if (!isRegistered) {
            return navigateToWarrantyRegistration();
        }
        // Registered locally, so the flag saying whether the server has the registration now
        // decides.
        isRegistered = preferences.getBoolean("WarrantyRegisteredOnServer");
        Logger.log("WarrantyRegistrationOnServer on splash : " + isRegistered);
        return handleWarrantyRegistered(isRegistered);
    }

    private boolean navigateToWarrantyRegistration() {
        startActivity(new Intent(context, WarrantyRegistrationActivity.class));
        finish();
        return false;
    }

    private boolean handleWarrantyRegistered(boolean isRegisteredOnServer) {
        // If the server does not have the registration, a saved "FirstBoot" map is sent through
        // the presenter and the flow continues. Without that map, the registration screen opens
        // instead. If the server already has it, the method returns true.
        if (!isRegisteredOnServer) {
            HashMap activationData = AppPrefs.getOrDefault("FirstBoot",
                    null);
            Logger.log("Params : " + activationData);

            if (activationData != null) {
                presenter.submitActivationData(activationData);
                return true;
            }
            return navigateToWarrantyRegistration();
        }
        return true;
    }

    private void startAppFlow() {
        // Built first because the country and SSO checks later read it.
        ssoHelper = DeviceInfo.from(baseActivity);
        presenter.ensureRequestList();
        clearSessionId();
        createAlrelioDirectory();

        // A false result always comes from navigateToWarrantyRegistration, which has already
        // started another screen and finished this one.
        if (checkWarrantyRegistration()) {
            // The saved country code is restored so the later SSO check and getSelectedDeviceName
            // see it.
            if (!TextUtils.isEmpty(AppPrefs.getOrDefault("SSO_COUNTRY_CODE", ""))) {
                countryCode = (String) AppPrefs.get("SSO_COUNTRY_CODE");
            }
            navigateNextStep();
            // Runs after navigateNextStep whatever that method did, including when the Play
            // Services check stopped it.
            registerPushToken();
        }
    }

    private void clearLoginData() {
        AppHelper.clearSession(preferences);
    }

    /**
     * Decides the next step. A Play Services problem stops here. With a restored login and a
     * consumer id above 0: online fetches app and legal config for the country; offline routes by
     * login type if an "appConfig" is cached, else shows the network sheet. A restored login with
     * id 0 or less clears the session and fetches config without checking connectivity. With no
     * login, the online and offline cases are handled as with a valid id, minus the legal config.
     */
    private void navigateNextStep() {
        if (!checkPlayServices()) {
            return;
        }
        if (AppHelper.restoreLogin(preferences)) {
            if (preferences.getConsumerId() > 0) {
                if (isNetworkOnline()) {
                    presenter.fetchAppConfig();
                    presenter.fetchLegalConfigs(AppConfigHelper.getCountryCode(),
                            context.getString(R.string.rest_client_app_name));

                } else {
                    if ((Config) AppPrefs.get("appConfig") != null) {
                        presenter.routeByLoginType();
                    } else {
                        showNetworkBottomSheet();
                    }
                }
            } else {
                clearLoginData();
                presenter.fetchAppConfig();
            }
        } else {
            if (isNetworkOnline()) {
                presenter.fetchAppConfig();
            } else {
                if ((Config) AppPrefs.get("appConfig") != null) {
                    presenter.routeByLoginType();
                } else {
                    showNetworkBottomSheet();
                }
            }
        }
    }

    private void registerPushToken() {
        // Sends a token only for a restored login with a non-empty stored token and a consumer id
        // above 0, in the form DeviceToken, DeviceType "android" and ConsumerID.
        if (!AppHelper.restoreLogin(preferences)) return;
        String firebaseToken = preferences.getString("pushToken");
        Logger.log("firebase token =" + firebaseToken);
        if (!TextUtils.isEmpty(firebaseToken) && preferences.getConsumerId() > 0) {
            HashMap<String, Object> regPushParams = new HashMap<>();
            regPushParams.put("DeviceToken", firebaseToken);
            regPushParams.put("DeviceType", "android");
            regPushParams.put("ConsumerID", preferences.getConsumerId());
            presenter.sendPushToken(regPushParams);
        }
    }

    private void applyClickableTerms(TextView tvTnCAgreement) {
        if (tvTnCAgreement == null) return;

        String text = getString(R.string.login_agreement);
        int tncStart = text.indexOf(context.getString(R.string.login_terms));
        int tncEnd = tncStart + context.getString(R.string.login_terms).length();
        int ppStart = text.indexOf(context.getString(R.string.login_privacy_policy));
        int ppEnd = ppStart + context.getString(R.string.login_privacy_policy).length();

        SpannableString spannable = new SpannableString(text);
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.log("Clicked tnc");
                onTermsClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.log("Clicked privacy policy");
                onPrivacyPolicyClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
            }
        };

        spannable.setSpan(termsSpan, tncStart, tncEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacySpan, ppStart, ppEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTnCAgreement.setText(spannable);
        // Clicks reach the spans only through LinkMovementMethod; the transparent highlight hides
        // the tap highlight.
        tvTnCAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvTnCAgreement.setHighlightColor(Color.TRANSPARENT);
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();

        int result = apiAvailability.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS returns false, which halts navigateNextStep. A resolvable
        // error shows the Play Services dialog, and any other error closes the activity.
        if (result != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(result)) {
                // 91 is the request code of the resolution dialog
                apiAvailability.getErrorDialog(getActivity(), result, 91)
                        .show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    public void onPrivacyPolicyClick() {
        // The page is opened through runNetworkDependentTask, with null as its second argument.
        runNetworkDependentTask(this::openPrivacyPolicy, null);
    }

    public void onTermsClick() {
        runNetworkDependentTask(this::openTermsOfService, null);
    }

    private void openPrivacyPolicy() {
        // With no privacy URL configured, the click does nothing.
        if (!TextUtils.isEmpty(AppConfigHelper.getPrivacyUrl())) {
            context.startActivity(WebViewActivity.createIntent(context,
                    AppConfigHelper.getPrivacyUrl(), "",
                    context.getString(R.string.login_privacy_policy),
                    true, true, false, false,
                    false));
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void openTermsOfService() {
        // With no terms URL configured, the click does nothing.
        if (!TextUtils.isEmpty(AppConfigHelper.getTerms())) {
            context.startActivity(WebViewActivity.createIntent(context,
                    AppConfigHelper.getTerms(), "",
                    context.getString(R.string.login_terms),
                    true, true, false, false,
                    false));
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    public void showTncBottomSheet() {
        // The sheet uses the simple-dialog layout, and its content is replaced by the terms view
        // further down.
        tncBottomSheet = AppHelper.createSimpleDialog(baseActivity, R.layout.bottomsheet_single_action);
        View view = View.inflate(context, R.layout.bottomsheet_tnc_privacy_policy, null);
        TextView tvTnCAgreement = view.findViewById(R.id.tvTnCAgreement);
        TextView tvBottomSheetTitle = view.findViewById(R.id.tvBottomSheetTitle);
        Button btnDone = view.findViewById(R.id.btnDone);
        CheckBox cbTnC = view.findViewById(R.id.cbTnC);

        tvBottomSheetTitle.setText(getString(R.string.we_need_your_permissions));
        btnDone.setText(getString(R.string.next));
        applyClickableTerms(tvTnCAgreement);
        // Done starts disabled unless the box is already ticked, and each tap on the box
        // re-evaluates it. The sheet cannot be cancelled once shown, so Done is the only way out.
        updateButtonState(btnDone, cbTnC.isChecked());

        cbTnC.setOnClickListener(v -> onTncCheckedChanged(btnDone, cbTnC, v));
        btnDone.setOnClickListener(this::onTncAccepted);
        tncBottomSheet.setContentView(view);
        tncBottomSheet.show();
        tncBottomSheet.setCancelable(false);
    }

    /**
     * If the dialog has no window, the method returns without showing anything. Otherwise the
     * sheet is anchored to the bottom on a transparent background, and its Done button is gated by
     * the checkbox in the same way as the terms sheet.
     */
    private void showPermissionsSheet() {
        Window window = permissionDialog.getWindow();

        if (window == null) return;

        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_tnc_privacy_policy_medion, null);

        TextView tvTnCAgreement = view.findViewById(R.id.tvTnCAgreement);
        TextView tvBottomSheetTitle = view.findViewById(R.id.tvBottomSheetTitle);
        Button btnDone = view.findViewById(R.id.btnDone);
        CheckBox cbTnC = view.findViewById(R.id.cbTnC);
        LinearLayout llPermissionDetail = view.findViewById(R.id.llPermissionDetail);
        RelativeLayout rlPermissionDetailLabel =
                view.findViewById(R.id.rlPermissionDetailLabel);
        ImageView ivChevron = view.findViewById(R.id.ivChevron);
        TextView tvPermissionDetail = view.findViewById(R.id.tvPermissionDetail);

        tvBottomSheetTitle.setText(getString(R.string.we_need_your_permissions));
        btnDone.setText(getString(R.string.next));
        tvPermissionDetail.setText(WordUtils.fromHtml(getString(R.string.app_permission_and_description)));

        applyClickableTerms(tvTnCAgreement);
        updateButtonState(btnDone, cbTnC.isChecked());

        cbTnC.setOnClickListener(v -> onPermissionCheckedChanged(btnDone, cbTnC, v));
        btnDone.setOnClickListener(this::onPermissionAccepted);
        // Tapping the details label toggles the permission description open or closed.
        rlPermissionDetailLabel.setOnClickListener(v -> toggleDetailsLayout(llPermissionDetail, ivChevron, v));
        permissionDialog.setContentView(view);
        permissionDialog.show();
        permissionDialog.setCancelable(false);
    }

    /**
     * Visible details are hidden with the chevron at 0 degrees; hidden details are shown with it
     * turned to 90 degrees.
     */
    private static void toggleDetailsLayout(LinearLayout llPermissionDetail, ImageView ivChevron, View v) {
        if (llPermissionDetail.getVisibility() == View.VISIBLE) {
            ivChevron.setRotation(0);
            llPermissionDetail.setVisibility(View.GONE);
        } else {
            ivChevron.setRotation(90);
            llPermissionDetail.setVisibility(View.VISIBLE);
        }
    }

    private void onTncAccepted(View view) {
        // Saving "showTncSheet" as true makes showNextScreen skip the sheet on later launches.
        // With neither flag branch set, the sheet is only dismissed.
        AppPrefs.put("showTncSheet", true);
        if (FeatureFlags.tncSheetEnabled || FeatureFlags.permissionSheetEnabled) {
            openQrCodeCapture();
        } else if (FeatureFlags.legacyTncFlow) {
            navigateToHome();
        }
        tncBottomSheet.cancel();
    }

    private void onPermissionAccepted(View view) {
        // Does the same as onTncAccepted, but for the permission dialog.
        AppPrefs.put("showTncSheet", true);
        if (FeatureFlags.tncSheetEnabled || FeatureFlags.permissionSheetEnabled) {
            openQrCodeCapture();
        } else if (FeatureFlags.legacyTncFlow) {
            navigateToHome();
        }
        permissionDialog.cancel();
    }

    private void onTncCheckedChanged(Button btnDone, CheckBox cbTnC, View view) {
        updateButtonState(btnDone, cbTnC.isChecked());
    }

    private void onPermissionCheckedChanged(Button btnDone, CheckBox cbTnC, View view) {
        updateButtonState(btnDone, cbTnC.isChecked());
    }

    public void navigateToHome() {
        // Onboarding is set up through the presenter only when the legacy flow flag is off. After
        // that, home opens and this activity closes with a fade.
        if (!FeatureFlags.legacyTncFlow) {
            presenter.initOnboarding();
        }
        startActivity(new Intent(getActivity(), HomeActivity.class));
        finishWithTransition(R.anim.fadein, R.anim.stay);
    }

    private void startSplashTimer() {
        // The ticks do nothing, and onFinish starts the app flow once the delay has run out.
        splashTimer = new CountDownTimer(splashDelayMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // no-op
            }

            @Override
            public void onFinish() {
                startAppFlow();
            }
        };
        splashTimer.start();
    }

    private void finishWithTransition(int enterAnim, int exitAnim) {
        // Does nothing when detached. The transition override comes after finish so that it
        // applies to that finish.
        if (getActivity() == null) return;
        getActivity().finish();
        overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Handles deep link navigation logic
     *
     * @return true if a deep link is being or has already been handled
     */
    private boolean handleDeepLink() {
        // Returns false when the fragment is detached.
        if (getActivity() == null) return false;

        Intent intent = getActivity().getIntent();
        // A deep link counts as present if the intent carries data or a "deeplink" extra.
        boolean isDeepLinkAvailable = intent.getData() != null
                || (intent.getExtras() != null &&
                intent.getExtras().containsKey("deeplink"));

        // The link is opened only once and only when an app config is cached. A "deeplink" extra
        // is first parsed into the intent's data under ACTION_VIEW, so it is passed on in the same
        // form as a link that arrived as data.
        if (!DeepLinkHandler.isHandled() && isDeepLinkAvailable &&
                AppPrefs.get("appConfig") != null) {

            if (intent.getExtras() != null &&
                    intent.getExtras().containsKey("deeplink")) {
                String deepLink = intent.getExtras().getString("deeplink");
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(deepLink));
            }

            DeepLinkHandler.openDeepLink(preferences, getActivity());
            return true;
        }
        // Also returns true when the intent has data that was already handled, so routing does not
        // go on past a link that is already open.
        return getActivity().getIntent().getData() != null
                && DeepLinkHandler.isHandled();
    }

    private void createAlrelioDirectory() {
        // Creates a folder named "Alrelio" at the root of external storage, but only when it does
        // not already exist.
        File dir = new File(Environment.getExternalStorageDirectory(), "Alrelio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private void showNextScreen() {
        // Order of checks: deep link, then first-run onboarding, then SSO, then the terms or
        // permission sheet flags, then the login state.
        if (!isAdded()) {
            return;
        }
        if (handleDeepLink()) {
            return;
        }
        // The default of false means a fresh install counts as not onboarded, so onboarding is
        // shown when the basic features are present.
        boolean shouldShowOnboarding = !AppPrefs.getOrDefault("isOnboardingShown",
                false) && FeatureUtils.hasBasicFeatures();

        Logger.log("showOnBoarding :" + shouldShowOnboarding);
        if (shouldShowOnboarding) {
            // If any of the six flags is set, the pager opens as a new single-top task and this
            // activity finishes.
            if (FeatureFlags.skipOnboardingF ||
                    FeatureFlags.skipOnboardingL ||
                    FeatureFlags.skipOnboardingB ||
                    FeatureFlags.skipOnboardingBB ||
                    FeatureFlags.skipOnboardingG ||
                    FeatureFlags.skipOnboardingH) {
                Intent intent = new Intent(getActivity(), PagerOnboardingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finishWithTransition(R.anim.enter_from_right, R.anim.stay);
            } else if (FeatureFlags.pagerOnboardingZ ||
                    FeatureFlags.pagerOnboardingA ||
                    FeatureFlags.pagerOnboardingE ||
                    FeatureFlags.pagerOnboardingF) {
                // These pager branches start the next screen but leave this activity running,
                // unlike the branches that call finishWithTransition.
                startActivity(PagerOnboardingActivity.createIntent(3, 0, context));
            } else if (FeatureFlags.pagerVariantTwo) {
                startActivity(PagerOnboardingActivity.createIntent(3, 0, context));
            } else if (FeatureFlags.pagerVariantFour) {
                startActivity(PagerOnboardingActivity.createIntent(4, 0, context));
            } else {
                // never true here, pagerVariantTwo was handled above
                if (FeatureFlags.pagerVariantTwo && PlanHelper.isCurrentUserInList(baseActivity)) {
                    if (isAdded()) {
                        FragmentUtils.replaceFragment(getActivity().getSupportFragmentManager(),
                                R.id.contentFrame, new SplashKotakFragment(), false);
                    }
                    return;
                }
                if (FeatureFlags.pagerVariantOne) {
                    startActivity(PagerOnboardingActivity.createIntent(1, 0, context));
                } else {
                    Intent intent = new Intent(getActivity(), OnboardingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finishWithTransition(R.anim.enter_from_right, R.anim.stay);
                }
            }
        } else if (isSsoRequired) {
            // The SSO launcher gets finishWithEnterAnimation as a callback, so it decides when
            // this activity closes.
            if (getActivity() != null) {
                SsoFlow.launcher.start(
                        getActivity(), true, this::finishWithEnterAnimation, preferences);
            }
        } else if (FeatureFlags.tncSheetEnabled || FeatureFlags.permissionSheetEnabled) {
            // The sheet appears only until the user has accepted it once; after that the QR
            // capture opens directly.
            if (!AppPrefs.getOrDefault("showTncSheet", false)) {
                showTncBottomSheet();
            } else {
                openQrCodeCapture();
            }
        } else if (FeatureFlags.legacyTncFlow) {
            // The permission sheet appears only until the user has accepted it once; after that
            // home opens directly.
            if (!AppPrefs.getOrDefault("showTncSheet", false)) {
                showPermissionsSheet();
            } else {
                navigateToHome();
            }
        } else {
            // With no flag-driven flow, a restored login goes home and anything else goes to
            // login.
            if (AppHelper.restoreLogin(preferences)) {
                navigateToHome();
            } else {
                navigateToLogin();
            }
        }
        // The deep link return and the fragment swap return both leave before this line, so
        // "showActivation" is cleared only on the other paths.
        AppPrefs.put("showActivation", false);
    }

    /**
     * A null button is ignored. Enabled state follows the answer: answered uses the accent
     * drawable, unanswered the disabled colour, and the text colour is the same in both cases.
     */
    public void updateButtonState(Button button, boolean answered) {
        if (button == null) {
            return;
        }
        button.setEnabled(answered);
        if (answered) {
            button.setBackground(ContextCompat.getDrawable(
                    context, R.drawable.accent_full_button_cornerless));
            button.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
        } else {
            button.setBackgroundColor(ContextCompat.getColor(context, R.color.disable_color));
            button.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
        }
    }
}
