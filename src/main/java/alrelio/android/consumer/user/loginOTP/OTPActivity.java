/*
 * Drives a six-field one-time-code screen. It works out, from the launch intent or stored app
 * state, whether the code goes to an email address or a mobile number, shows where it was sent,
 * and runs a resend countdown that blocks back navigation and new requests. Typed or pasted digits
 * go through per-field watchers that move focus and, once all six fields hold a character, send
 * the joined code to the login presenter. The presenter answers through the LoginView callbacks,
 * which open the existing-consumers list, home or profile editing, shake and clear the fields, or
 * change whether resends are allowed. onCreate reads the intent before it builds the view, and the
 * SMS broadcast receiver is registered on resume and removed on pause.
 */
package alrelio.android.consumer.user.loginOTP;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.HashMap;

import app.login.LoginView;
import app.login.LoginPresenter;
import app.login.SmsOtpReceiver;

import app.config.DeviceInfo;
import app.config.BottomSheetUtils;
import app.config.AppConfigHelper;

import app.config.FeatureFlags;
import app.di3.ActivityInjector;
import mvp.BaseView;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.customedittext.CutCopyPasteEditText;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAuth;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.existingUser.ShowExistingConsumersActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.base.sdk.util.Optional;
import alrelio.consumer.models.user.ExistingContact;

public class OTPActivity extends BaseActivity implements LoginView {
    /**
     * Read once, when the class loads, from the feature flag. It is the length of every resend
     * countdown started by showWaitingForOtp.
     */
    private static int resendTimeoutSeconds = FeatureFlags.extendedOtpTimeout ? 30 : 15; // in seconds

    boolean isEmailLogin;
    ExistingContact existingContact; // passed in the launch intent
    private Animation shakeAnimation;
    /**
     * Set to true in initFromIntent and showWaitingForOtp, and back to false only when the
     * countdown finishes or is skipped. While it is true, onBackPressed does nothing and both
     * request buttons ignore taps.
     */
    private boolean isTimerRunning;
    private String contactValue; // It can either be Email address or mobile No
    private SmsOtpReceiver smsReceiver;
    /**
     * Updated by the presenter through setResendAllowed. When false, updateResendOptions hides
     * both resend buttons and shows the out-of-attempts hint.
     */
    private boolean canRequestOtp = true;
    /**
     * True only when the remote config shows the call option and the login is not by email, so
     * email logins never see the call button.
     */
    private boolean showCallMeOption = true;
    final boolean isCallFallbackEnabled = true;
    final boolean isDebugMode = false;
    /**
     * Picks between the "sending" and "resending" labels on the SMS button. It becomes false only
     * in the countdown's onFinish, so every request after the first countdown shows the resend
     * label.
     */
    private boolean isSendingFirstOtp = true;
    /**
     * Taken from the captcha setting of the app config. When true, the screen shows a try-again
     * button that goes back instead of the SMS and call buttons.
     */
    private boolean isRegistrationFlow;
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.etOTP1)
    public CutCopyPasteEditText etOTP1;
    @BindView(R.id.etOTP2)
    public CutCopyPasteEditText etOTP2;
    @BindView(R.id.etOTP3)
    public CutCopyPasteEditText etOTP3;
    @BindView(R.id.etOTP4)
    public CutCopyPasteEditText etOTP4;
    @BindView(R.id.etOTP5)
    public CutCopyPasteEditText etOTP5;
    @BindView(R.id.etOTP6)
    public CutCopyPasteEditText etOTP6;
    @BindView(R.id.resend_data_container)
    RelativeLayout resend_data_container;

    @BindView(R.id.underLineOTP1)
    View underLineOTP1;

    @BindView(R.id.underLineOTP2)
    View underLineOTP2;
    @BindView(R.id.underLineOTP3)
    View underLineOTP3;
    @BindView(R.id.underLineOTP4)
    View underLineOTP4;
    @BindView(R.id.underLineOTP5)
    View underLineOTP5;
    @BindView(R.id.underLineOTP6)
    View underLineOTP6;
    @BindView(R.id.vOTPDivider)
    View vOTPDivider;
    @BindView(R.id.llOtpCode)
    LinearLayout llOtpCode;
    @BindView(R.id.llGetOTPCall)
    LinearLayout llGetOTPCall;
    @BindView(R.id.llHeading)
    LinearLayout llHeading;
    @BindView(R.id.btnSendSMS)
    Button btnSendSMS;
    @BindView(R.id.btnCallMe)
    Button btnCallMe;
    @BindView(R.id.btnTryAgain)
    Button btnTryAgain;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvMobileNo)
    TextView tvMobileNo;

    protected LoginPresenter loginPresenter;
    DeviceInfo otpPresenter;

    /**
     * One class serves both as text watcher and as key listener. setupTextWatchers creates a
     * separate instance for each role on each field, so lastText is per instance. Each instance
     * dispatches on the id of the view it was built with.
     */
    public class OtpFieldWatcher implements TextWatcher, View.OnKeyListener {
        private final View view;
        private String lastText;

        OtpFieldWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit, including programmatic setText and clear calls from paste,
            // touch and reset. Each case moves focus and then tries a submit, which returns early
            // until all six fields are filled.
            lastText = editable.toString();
            switch (view.getId()) {
                case R.id.etOTP1:
                    // Focus moves forward only when this field has text and the next one is still
                    // empty. Otherwise it stays here, so editing a middle digit does not jump over
                    // a filled field.
                    if (lastText.length() >= 1 && etOTP2.getText().length() == 0) {
                        etOTP2.requestFocus();
                    } else
                        etOTP1.requestFocus();
                    submitOtp();
                    break;
                case R.id.etOTP2:
                    if (lastText.length() >= 1 && etOTP3.getText().length() == 0) {
                        etOTP3.requestFocus();
                    } else
                        etOTP2.requestFocus();
                    submitOtp();
                    break;
                case R.id.etOTP3:
                    if (lastText.length() >= 1 && etOTP4.getText().length() == 0) {
                        etOTP4.requestFocus();
                    } else
                        etOTP3.requestFocus();
                    submitOtp();
                    break;
                case R.id.etOTP4:
                    if (lastText.length() >= 1 && etOTP5.getText().length() == 0) {
                        etOTP5.requestFocus();
                    } else
                        etOTP4.requestFocus();
                    submitOtp();
                    break;
                case R.id.etOTP5:
                    if (lastText.length() >= 1 && etOTP6.getText().length() == 0) {
                        etOTP6.requestFocus();
                    } else
                        etOTP5.requestFocus();
                    submitOtp();
                    break;
                case R.id.etOTP6:
                    // The last field has no next field. A deletion here sends focus back to field
                    // five, and a character keeps focus here.
                    if (lastText.length() >= 1) {
                        etOTP6.requestFocus();
                    } else
                        etOTP5.requestFocus();
                    submitOtp();
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            Logger.verbose("onKey: ");
            // Only key-down events are handled. Each handled case returns false, so the EditText
            // still runs its own handling of the key, such as deleting its own character.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (view.getId()) {
                    case R.id.etOTP1:
                        Logger.debug("1");
                        // Delete or back on an empty first field leaves the screen through
                        // dismissView. That path is ignored while the countdown runs.
                        if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                            if (etOTP1.getText().length() == 0)
                                dismissView();
                            else
                                etOTP1.getText().clear();
                        }
                        return false;
                    case R.id.etOTP2:
                        Logger.debug("2");
                        // Delete or back on fields two to six acts on the previous field. If that
                        // field has text it is cleared, otherwise it gets focus, which gives the
                        // row a backspace-through behaviour.
                        if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                            if (etOTP1.getText().length() != 0)
                                etOTP1.getText().clear();
                            else
                                etOTP1.requestFocus();
                        }
                        return false;
                    case R.id.etOTP3:
                        Logger.debug("3");
                        if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                            if (etOTP2.getText().length() != 0)
                                etOTP2.getText().clear();
                            else
                                etOTP2.requestFocus();
                        }
                        return false;
                    case R.id.etOTP4:
                        Logger.debug("4");
                        if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                            if (etOTP3.getText().length() != 0)
                                etOTP3.getText().clear();
                            else
                                etOTP3.requestFocus();
                        }
                        return false;
                    case R.id.etOTP5:
                        Logger.debug("5");
                        if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                            if (etOTP4.getText().length() != 0)
                                etOTP4.getText().clear();
                            else
                                etOTP4.requestFocus();
                        }
                        return false;
                    case R.id.etOTP6:
                        Logger.debug("6");
                        if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                            if (etOTP5.getText().length() != 0)
                                etOTP5.getText().clear();
                            else
                                etOTP5.requestFocus();
                        }

                        // Enter on the last field submits, but submitOtp still sends nothing
                        // unless every field holds a character.
                        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                            submitOtp();
                        }

                        return false;
                    default:
                        return false;
                }
            }
            /*Ignoring the other key events returning true*/
            return true;

        }
    }

    @Override
    public void onConsumerAuthenticated(ConsumerAuth consumerAuth) {
        // The next screen opens only when the auth result carries a non-empty existing-contact
        // list. With a null result or an empty list, this callback leaves the screen as it is.
        if (consumerAuth != null && consumerAuth.getExistingContact() != null && !consumerAuth.getExistingContact().isEmpty()) {
            startActivity(ShowExistingConsumersActivity.Factory.createIntent(activityContext, consumerAuth.getExistingContact(), consumerAuth));
        }
    }

    public void initView() {
        setupToolbar();
        if (FeatureFlags.showEnterOtpCodeHeading) {
            tvHeading.setText(R.string.enter_otp_code);
        }
        btnSendSMS.setText(getString(R.string.sms_me_the_otp));
        // The email variant fills one placeholder. The mobile variant fills two: the configured
        // phone code and the number.
        if (isEmailLogin)
            tvMobileNo.setText(String.format(getString(R.string.sent_to_email), (contactValue)));
        else
            tvMobileNo.setText(String.format(getString(R.string.sent_to_mobile), AppConfigHelper.getPhoneCode(), contactValue));
        // The resend options are drawn first, and showWaitingForOtp then overrides them for the
        // countdown. Focusing field one last puts the cursor in the first box after the listeners
        // are attached.
        updateResendOptions();
        showWaitingForOtp(false);
        setupTextWatchers();
        setupTouchListeners();
        etOTP1.requestFocus();
    }

    @Override
    public void onConsumerProfileLoaded(Consumer consumer, HashMap<String, Object> data) {

        if (consumer == null) {
            return;
        }

        // The verification flag and the login timestamp are stored only after a non-null consumer
        // arrives, so a null profile leaves app state untouched.
        appState.putBoolean("isOTPVerified", true);
        appState.putLong("AppLogin", System.currentTimeMillis());

        setUnderlineColor(R.color.alrelioGreen);

        // New consumers are sent to the edit profile screen
        boolean openEditProfile = consumer.isNew() || (Boolean) Optional.orElse(data.get("isNew"), Boolean.FALSE).get();
        if (!openEditProfile) {
            Intent intent = new Intent(activityContext, HomeActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing task, so back from the next
            // screen cannot return to this OTP screen or to the login flow.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setData(getIntent().getData()); // pass on the data of the launch intent
            startActivity(intent);
            overridePendingTransition(R.anim.fadein, R.anim.stay);
        } else {
            Intent intent = new Intent(activityContext, EditProfileActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("Consumer", consumer);
            intent.putExtra("FROM", 3);
            intent.putExtra("IsNew", true);
            intent.setData(getIntent().getData());
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
        // Finishing after either branch removes this screen even if the clear-task flag is not
        // honoured.
        finish();
    }


    public void showHint(String message) {
        tvHint.setText(message);
    }

    @Override
    public void onVerificationDone() {
        // Shakes the code row and resets it. The underline turns red as the shake starts. When it
        // ends, all six fields are cleared, field one gets focus and the keyboard, and 700 ms
        // later the underline returns to the divider gray.
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setUnderlineColor(R.color.red);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each clear fires the field watchers. They shift focus and call submitOtp, which
                // finds empty fields and sends nothing, so the focus request below must come after
                // the clears to leave the cursor in field one.
                etOTP1.getText().clear();
                etOTP2.getText().clear();
                etOTP3.getText().clear();
                etOTP4.getText().clear();
                etOTP5.getText().clear();
                etOTP6.getText().clear();
                etOTP1.requestFocus();
                showKeyboard(etOTP1);
                new Handler().postDelayed(() -> setDividerUnderline(), 700);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            private void setDividerUnderline() {
                setUnderlineColor(R.color.divider_gray);
            }
        });
        llOtpCode.startAnimation(shakeAnimation);

    }

    @Override
    public void setOtpResult(int consumerId, boolean success, String reason) {


        Bundle bundle = new Bundle();
        bundle.putString("country_code", AppConfigHelper.getCountryCode());
        bundle.putInt("consumer_id", consumerId);
        if (!TextUtils.isEmpty(reason)) {
            bundle.putString("reason", reason);
        }
        bundle.putString("status", success ? "success" : "fail");
        Analytics.logEvent(bundle, "user_registration_confirmation");
    }

    /**
     * Chooses among three states. Registration flow shows only try-again; an exhausted resend
     * allowance hides the SMS and call buttons with their divider; otherwise SMS is shown, and
     * call with its divider only when showCallMeOption is set.
     */
    public void updateResendOptions() {
        if (isRegistrationFlow) {
            btnTryAgain.setVisibility(View.VISIBLE);
            btnTryAgain.setText(getString(R.string.try_again));
            showHint(getString(R.string.didn_t_receive_otp));
        } else {
            if (!canRequestOtp) {
                btnSendSMS.setVisibility(View.GONE);
                vOTPDivider.setVisibility(View.GONE);
                btnCallMe.setVisibility(View.GONE);
                showHint(getString(R.string.otp_run_out_of_attempts));
            } else {
                btnSendSMS.setText(getString(R.string.sms_me_the_otp));
                btnSendSMS.setVisibility(View.VISIBLE);
                if (showCallMeOption) {
                    vOTPDivider.setVisibility(View.VISIBLE);
                    btnCallMe.setText(getString(R.string.call_me_the_otp));
                    btnCallMe.setVisibility(View.VISIBLE);
                } else {
                    vOTPDivider.setVisibility(View.GONE);
                    btnCallMe.setVisibility(View.GONE);
                }
                showHint(getString(R.string.didn_t_receive_otp));
            }
        }
    }

    private void initFromIntent() {
        // The intent extra key must match the one written by createIntent. Without the extra, the
        // contact is null and resolveContactAddress falls back to app state.
        existingContact = getIntent().getParcelableExtra("existingContact");
        resolveContactAddress();
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_vertical_bit);
        smsReceiver = new SmsOtpReceiver(activityContext);
        isTimerRunning = true;
        canRequestOtp = true;
        // Must run after resolveContactAddress, because it reads isEmailLogin, which that call
        // sets.
        showCallMeOption = AppConfigHelper.isCallOtpShown() && !isEmailLogin;
        flow = "Login";
        isRegistrationFlow = AppConfigHelper.isSendCaptcha();
    }

    private void resolveContactAddress() {
        if (existingContact != null) {
            // A contact with a non-empty email always means email login. A contact with only a
            // mobile number means mobile login, whatever the stored app state says.
            isEmailLogin = !TextUtils.isEmpty(existingContact.getEmailID());
        } else {
            isEmailLogin = appState.isEmailLogin();
        }
        // For example, a contact with an empty email but mobile number "5551234" gives
        // isEmailLogin false and contactValue "5551234". If that contact's mobile number were
        // empty too, the stored app-state mobile number would be used instead.
        contactValue = isEmailLogin ? getEmailForOtp() : getMobileForOtp();
    }

    private String getEmailForOtp() {
        if (existingContact != null && !TextUtils.isEmpty(existingContact.getEmailID())) {
            return existingContact.getEmailID();
        } else {
            return appState.getEmail();
        }
    }

    private String getMobileForOtp() {
        if (existingContact != null && !TextUtils.isEmpty(existingContact.getMobileNo())) {
            return existingContact.getMobileNo();
        } else {
            return appState.getMobileNo();
        }
    }

    @Override
    public void showWaitingForOtp(boolean isCallRequested) {
        isTimerRunning = true;
        tvTimer.setVisibility(View.VISIBLE);
        llGetOTPCall.setVisibility(View.GONE);
        // The timer view keeps its layout space but is hidden. With this flag the SMS button keeps
        // its normal label and hint instead of the sending label.
        if (FeatureFlags.hideOtpTimer) {
            tvTimer.setVisibility(View.INVISIBLE);
        }
        showHint(getString(isEmailLogin ? R.string.you_will_receive_an_email_now : R.string.you_will_receive_an_sms_now));
        if (isRegistrationFlow) {
            llGetOTPCall.setVisibility(View.VISIBLE);
            btnTryAgain.setVisibility(View.GONE);
            resend_data_container.setVisibility(View.GONE);
        } else if (canRequestOtp) {
            if (isCallRequested) {
                showHint(getString(R.string.hint_receive_call));
                btnCallMe.setText(R.string.calling);
                btnCallMe.setVisibility(View.VISIBLE);
                btnSendSMS.setVisibility(View.GONE);
            } else {
                if (FeatureFlags.hideOtpTimer) {
                    btnSendSMS.setText(getString(R.string.sms_me_the_otp));
                    showHint(getString(R.string.didn_t_receive_otp));

                } else {
                    // Gets the "sending" label until the first countdown finishes, and the
                    // "resending" label after that.
                    btnSendSMS.setText(isSendingFirstOtp ? R.string.sending_otp : R.string.resending_otp);
                    btnSendSMS.setVisibility(View.VISIBLE);
                    btnCallMe.setVisibility(View.GONE);
                }
            }
            vOTPDivider.setVisibility(View.GONE);
            llGetOTPCall.setVisibility(View.VISIBLE);
        }
        // With either flag set, no countdown starts. The timer flag is cleared at once and the
        // normal resend options are drawn, so buttons work straight away. isSendingFirstOtp stays
        // unchanged on this path.
        if (FeatureFlags.skipOtpTimer || FeatureFlags.disableOtpTimer) {
            isTimerRunning = false;
            llGetOTPCall.setVisibility(View.VISIBLE);
            tvTimer.setVisibility(View.GONE);
            updateResendOptions();
            return;
        }

        // Ticks every second for resendTimeoutSeconds. With 15 seconds, the text runs from about
        // 00:15 down and onFinish unlocks back navigation and the resend buttons.
        new CountDownTimer(1000L * resendTimeoutSeconds, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining milliseconds: 14999 ms shows as 14 seconds,
                // "00:14".
                tvTimer.setText(formatTimer(millisUntilFinished / 1000));
            }


            @Override
            public void onFinish() {
                isTimerRunning = false;
                llGetOTPCall.setVisibility(View.VISIBLE);
                tvTimer.setVisibility(View.GONE);
                isSendingFirstOtp = false;  // later requests are re-sends
                updateResendOptions();
            }
        }.start();
    }

    /**
     * Hides the shared base toolbar and its up arrow, shows this screen's own heading row, and
     * paints the status bar white.
     */
    private void setupToolbar() {
        llHeading.setVisibility(View.VISIBLE);
        baseToolbar.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        BottomSheetUtils.applyStatusBarColor(ContextCompat.getColor(activityContext, R.color.white), this);
    }


    @OnClick(R.id.ivBackButton)
    public void dismissView() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the countdown runs, so the user cannot leave before it ends. The
        // system back key and the back icon both come here.
        if (isTimerRunning) {
            return;
        }
        onRedirect();
    }

    @Override
    public void onRedirect() {
        // Calls the base back handling directly, skipping the timer check above. The exit
        // animation slides this screen out to the right.
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    private void setupTextWatchers() {
        // Every field gets its own watcher instance. Sharing one across fields would break the id
        // switch, because the watcher dispatches on the view it was built with.
        etOTP1.addTextChangedListener(new OTPActivity.OtpFieldWatcher(etOTP1));
        etOTP2.addTextChangedListener(new OTPActivity.OtpFieldWatcher(etOTP2));
        etOTP3.addTextChangedListener(new OTPActivity.OtpFieldWatcher(etOTP3));
        etOTP4.addTextChangedListener(new OTPActivity.OtpFieldWatcher(etOTP4));
        etOTP5.addTextChangedListener(new OTPActivity.OtpFieldWatcher(etOTP5));
        etOTP6.addTextChangedListener(new OTPActivity.OtpFieldWatcher(etOTP6));


        etOTP1.setOnKeyListener(new OTPActivity.OtpFieldWatcher(etOTP1));
        etOTP2.setOnKeyListener(new OTPActivity.OtpFieldWatcher(etOTP2));
        etOTP3.setOnKeyListener(new OTPActivity.OtpFieldWatcher(etOTP3));
        etOTP4.setOnKeyListener(new OTPActivity.OtpFieldWatcher(etOTP4));
        etOTP5.setOnKeyListener(new OTPActivity.OtpFieldWatcher(etOTP5));
        etOTP6.setOnKeyListener(new OTPActivity.OtpFieldWatcher(etOTP6));
        // A tap on field one clears it and refocuses it, the same as its touch listener does.
        etOTP1.setOnClickListener(OTPActivity.this::onOtp1Click);

        // a pasted six digit code is spread over all fields
        etOTP1.setOnCutCopyPasteListener(clipboardListener);
        etOTP2.setOnCutCopyPasteListener(clipboardListener);
        etOTP3.setOnCutCopyPasteListener(clipboardListener);
        etOTP4.setOnCutCopyPasteListener(clipboardListener);
        etOTP5.setOnCutCopyPasteListener(clipboardListener);
        etOTP6.setOnCutCopyPasteListener(clipboardListener);
    }

    /**
     * Reads the clipboard rather than the edit's own text. A trimmed, all-digit value of at least
     * six characters is spread one digit per field, and any longer value is cut to its first six
     * characters. An empty clipboard does nothing, and any other value shows the length error
     * toast.
     */
    CutCopyPasteEditText.CutCopyPasteListener clipboardListener = new CutCopyPasteEditText.CutCopyPasteListener() {
        @Override
        public void onCutCopyPaste() {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            CharSequence clipText = clipboardManager.getText();
            String copiedName = clipText != null ? clipText.toString() : "";
            if (!TextUtils.isEmpty(copiedName)) {
                copiedName = copiedName.trim();
                // For example, " 123456 " trims to "123456" and fills fields 1 to 6 with 1 to 6.
                // "1234567" fills them with its first six digits, and "12a456" or "12345" shows
                // the error toast.
                if (copiedName.length() >= 6 && BottomSheetUtils.isAllDigits(copiedName)) {
                    // Each setText fires that field's watcher. Starting from empty fields, only
                    // the sixth call finds every field filled and sends the code.
                    etOTP1.setText(String.valueOf(copiedName.charAt(0)));
                    etOTP2.setText(String.valueOf(copiedName.charAt(1)));
                    etOTP3.setText(String.valueOf(copiedName.charAt(2)));
                    etOTP4.setText(String.valueOf(copiedName.charAt(3)));
                    etOTP5.setText(String.valueOf(copiedName.charAt(4)));
                    etOTP6.setText(String.valueOf(copiedName.charAt(5)));
                } else
                    showToastMessage(activityContext.getString(R.string.otp_length_number_error), true);
            }
        }
    };

    private void onOtp1Click(View view) {
        etOTP1.getText().clear();
        etOTP1.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The SMS receiver lives only between resume and pause, so broadcasts are not taken while
        // the screen is in the background.
        registerReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("on pause called");
        unregisterSmsReceiver();
    }

    @Override
    protected void registerReceiver() {
        super.registerReceiver();
        Logger.debug("registering receiver");
        // Starts the SMS retriever through the Play services client, and registers the broadcast
        // receiver only when that start succeeds. If the start fails, no receiver is added.
        SmsRetriever.getClient(this).startSmsRetriever().addOnSuccessListener(aVoid -> registerSmsReceiver(aVoid));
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
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void setResendAllowed(boolean allowed) {
        canRequestOtp = allowed;
    }

    @OnClick(R.id.btnCallMe)
    public void requestOTPByCall()
    {
        // Both request buttons ignore taps while the countdown runs or when the resend allowance
        // is used up.
        if (isTimerRunning || !canRequestOtp) {
            return;
        }
        loginPresenter.requestOtp(contactValue, true, isEmailLogin, existingContact);

    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @OnClick(R.id.btnSendSMS)
    public void requestOTPBySMS() {
        if (isTimerRunning || !canRequestOtp) {
            return;
        }
        // Unregisters and then registers again, which restarts the SMS retriever before a new SMS
        // request. The catch blocks in the two helpers absorb a duplicate or missing registration.
        unregisterSmsReceiver();
        registerReceiver();
        loginPresenter.requestOtp(contactValue, false, isEmailLogin, existingContact);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Must run before initView, which reads isEmailLogin, contactValue and the resend flags
        // set here.
        initFromIntent();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the touched field and focuses it. Returning false lets the EditText still handle the
     * touch for the cursor and keyboard.
     */
    private boolean onOtp1Touch(View view, MotionEvent event) {
        etOTP1.getText().clear();
        etOTP1.requestFocus();
        return false;
    }

    private void setupTouchListeners() {
        // Every field clears itself on any touch event it receives, so tapping a filled digit
        // empties it for retyping.
        etOTP1.setOnTouchListener((view, motionEvent) -> {
            onOtp1Touch(view, motionEvent);
            return false;
        });

        etOTP2.setOnTouchListener((view, motionEvent) -> {
            onOtp2Touch(view, motionEvent);
            return false;
        });

        etOTP3.setOnTouchListener((view, motionEvent) -> {
            onOtp3Touch(view, motionEvent);
            return false;
        });


        etOTP4.setOnTouchListener((view, motionEvent) -> {
            onOtp4Touch(view, motionEvent);
            return false;
        });

        etOTP5.setOnTouchListener((view, motionEvent) -> {
            onOtp5Touch(view, motionEvent);
            return false;
        });

        etOTP6.setOnTouchListener((view, motionEvent) -> {
            onOtp6Touch(view, motionEvent);
            return false;
        });


    }

    private boolean onOtp2Touch(View view, MotionEvent event) {
        etOTP2.getText().clear();
        etOTP2.requestFocus();
        return false;
    }

    private boolean onOtp3Touch(View view, MotionEvent event) {
        etOTP3.getText().clear();
        etOTP3.requestFocus();
        return false;
    }

    private boolean onOtp4Touch(View view, MotionEvent event) {
        etOTP4.getText().clear();
        etOTP4.requestFocus();
        return false;
    }

    private boolean onOtp5Touch(View view, MotionEvent event) {
        etOTP5.getText().clear();
        etOTP5.requestFocus();
        return false;
    }

    private boolean onOtp6Touch(View view, MotionEvent event) {

        etOTP6.getText().clear();
        etOTP6.requestFocus();
        return false;
    }

    public void submitOtp() {
        submitOtpIfComplete();
    }

    /**
     * Turns a count of seconds into mm:ss. For example, 75 gives 75 % 3600 = 75, then 75 / 60 = 1
     * minute and 75 % 60 = 15 seconds, shown as "01:15". Whole hours are dropped, which the 15 or
     * 30 second timeouts never reach.
     */
    private String formatTimer(long seconds) {
        long hour = seconds % 3600;

        long minute = hour / 60;
        seconds = hour % 60;

        return (minute < 10 ? "0" : "") + minute + ":" + (seconds < 10 ? "0" : "") + seconds;

    }

    private void submitOtpIfComplete() {
        // Returns quietly unless all six fields hold at least one character, so partial entry
        // never reaches the presenter.
        if (etOTP1.getText().length() == 0 || etOTP2.getText().length() == 0 || etOTP3.getText().length() == 0
                || etOTP4.getText().length() == 0 || etOTP5.getText().length() == 0 || etOTP6.getText().length() == 0)
            return;

        // The code is joined in field order 1 to 6, so fields holding 4, 8, 1, 5, 9 and 2 give
        // "481592".
        String otp = etOTP1.getText().toString();
        otp += etOTP2.getText().toString();
        otp += etOTP3.getText().toString();
        otp += etOTP4.getText().toString();
        otp += etOTP5.getText().toString();
        otp += etOTP6.getText().toString();

        hideKeyboard();
        // The identifier is read from app state, email or mobile number depending on isEmailLogin,
        // and an empty string is passed as the fallback. The existing contact is passed along next
        // to it.
        loginPresenter.verifyOtp(AppConfigHelper.getPhoneCode(),
                existingContact,
                Optional.orElse(isEmailLogin ? appState.getEmail() : appState.getMobileNo(), "").get(),
                otp, isEmailLogin, this);
    }

    @OnClick(R.id.btnTryAgain)
    public void redirectToLogin() {
        // Finishing returns to whichever screen launched this one.
        finish();
    }

    private void registerSmsReceiver(Void v) {
        Logger.debug("expecting broadcast");
        // Listens for the Play services SMS-retrieved broadcast. A second registration raises an
        // exception, which is logged and ignored.
        try {
            registerReceiver(smsReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
        } catch (Exception e) {
            Logger.debug("Already registered");
        }
    }

    private void unregisterSmsReceiver() {
        Logger.debug("un-registering receiver");
        // Unregistering a receiver that is not registered raises an exception, which is caught
        // here. This lets onPause and requestOTPBySMS call it whatever the current state.
        try {
            unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            Logger.debug("Already unregistered");
        }
    }

    /**
     * Builds the launch intent. The contact may be null, and then the screen uses the email or
     * mobile number from stored app state.
     */
    public static Intent createIntent(Context context, ExistingContact existingContact) {
        Intent i = new Intent(context, OTPActivity.class);
        i.putExtra("existingContact", existingContact);
        return i;
    }

    @Override
    protected void injectDependencies(ActivityInjector activityComponent) {
        activityComponent.injectOTPActivity(this);
    }

    /**
     * Applies one color to all six underlines together: green after a loaded profile, red during
     * the shake, and divider gray after the reset.
     */
    private void setUnderlineColor(int colorID) {
        underLineOTP1.setBackgroundColor(ContextCompat.getColor(activityContext, colorID));
        underLineOTP2.setBackgroundColor(ContextCompat.getColor(activityContext, colorID));
        underLineOTP3.setBackgroundColor(ContextCompat.getColor(activityContext, colorID));
        underLineOTP4.setBackgroundColor(ContextCompat.getColor(activityContext, colorID));
        underLineOTP5.setBackgroundColor(ContextCompat.getColor(activityContext, colorID));
        underLineOTP6.setBackgroundColor(ContextCompat.getColor(activityContext, colorID));
    }


}
