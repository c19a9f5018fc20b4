/*
 * Runs the fingerprint sensor check for feature 27 through the androidx BiometricPrompt. A button
 * press checks for fingerprint hardware and enrolment, then startScan shows the prompt and starts
 * a five-second timeout. Prompt callbacks arrive on a single-thread executor while the timer ends
 * on the thread that created it, so both coordinate through the volatile cancelled flag and locks
 * on this object. Missing hardware gives status -1, each read outcome passes through
 * onFingerprintFailed to status 1, and missing enrolment or a timeout shows a bottom sheet.
 */
package diagnosis.features;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import logging.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import diagnosis.presenter.ButtonFeaturePresenter;
import diagnosis.presenter.DiagnosisView;

import app.diagnosis.tests.StringIds;

import alrelio.base.sdk.base.activity.BaseActivity;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;

/**
 * Fingerprint check for feature 27. Only the first result of a scan is reported: that result, or
 * the five-second timeout, sets cancelled before anything else, and later prompt callbacks and
 * timer ends then report nothing.
 */
public class FingerprintFeature extends ButtonFeaturePresenter {
    private final DiagnosisView callback;
    private PackageManager packageManager;
    private final Context context;
    private BiometricPrompt biometricPrompt;
    /**
     * True from a successful authenticate call until cancelPrompt clears it; authenticate does
     * nothing while it is set.
     */
    private boolean promptShowing;
    private CountDownTimer timeoutTimer;
    /**
     * Volatile because resetButton and startScan write it outside the lock while prompt callbacks
     * read it on the executor thread.
     */
    private volatile boolean cancelled;
    private final DiagnosisFeature feature;

    public FingerprintFeature(DiagnosisView callback, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter features, AlrelioPref prefs)
    {
        super(callback, feature, features, prefs, context);

        promptShowing = false;
        this.context = context;
        this.callback = callback;
        this.feature = feature;
    }

    private void cancelPrompt()
    {
        // The null check and flag are read under the lock, so a concurrent authenticate cannot
        // swap in a new prompt between the check and the cancel; a NullPointerException in here is
        // only logged.
        try {
            synchronized (this) {
                if (biometricPrompt != null && promptShowing) {
                    biometricPrompt.cancelAuthentication();
                    promptShowing = false;
                }
            }
        }catch (NullPointerException nle)
        {
            Logger.error(""+nle.getLocalizedMessage());
        }
    }


    private void initBiometricPrompt() {
        // Prompt callbacks run on this single-thread executor rather than the main thread, which
        // is why onFingerprintFailed takes the lock.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        // The prompt is only built when the view is a DiagnosisActivity, which is cast to
        // BaseActivity below; otherwise nothing is shown, but startScan still starts the timeout,
        // which later shows its sheet.
        if(!(callback instanceof DiagnosisActivity))
            return;

        BiometricPrompt biometricPrompt = new BiometricPrompt((BaseActivity) callback,
                executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Codes not listed here are ignored, leaving the check to the timeout.
                switch (errorCode){
                    case BiometricPrompt.ERROR_NO_BIOMETRICS:
                        // Sheet id 10011 is the same sheet startIfEnrolled shows when no
                        // fingerprint is enrolled.
                        callback.showBottomSheet(27,
                                buildSheetInfo(context, 10011,
                                        StringIds.noFingerprintTitle, StringIds.noFingerprintDescription, StringIds.noFingerprintLeftButton, StringIds.noFingerprintRightButton));
                        break;

                    case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                    // A user cancel only logs; cancelled stays false, so the timeout still shows
                    // its sheet when it ends.
                    case BiometricPrompt.ERROR_USER_CANCELED:
                        Logger.debug("Fingerprint: User canceled Fingerprint sensor check");
                        break;

                    case BiometricPrompt.ERROR_UNABLE_TO_PROCESS:
                        Logger.debug("Fingerprint: An unrecoverable error occurred");
                        break;

                    case BiometricPrompt.ERROR_HW_NOT_PRESENT:
                        // Gives the same unavailable result, status -1 for feature 27, that
                        // onButtonPressed gives on a device without fingerprint hardware.
                        feature.setStatus(-1);
                        callback.setFeatureState(27, true);
                        break;

                    case BiometricPrompt.ERROR_CANCELED:
                        onFingerprintFailed();
                        break;

                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                onFingerprintFailed();
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                onFingerprintFailed();
            }
        });

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(StringIds.fingerprintPromptTitle))
                .setSubtitle(context.getString(StringIds.fingerprintPromptSubtitle))
                .setDescription(context.getString(StringIds.fingerprintPromptDescription))
                .setNegativeButtonText(context.getString(StringIds.fingerprintPromptCancel)).build();

        // The local prompt shadows the field; authenticate stores it in the field so cancelPrompt
        // can reach it.
        authenticate(biometricPrompt, promptInfo);
    }


    /**
     * Builds a two-button sheet from string resource ids; a description id of 0 leaves the
     * description unset, as the timeout sheet uses.
     */
    public static BottomSheetInfo buildSheetInfo(Context context, int id, int title, int description, int left, int right)
    {
        BottomSheetInfo input = new BottomSheetInfo();
        input.setId(id);
        input.setTitle(context.getString(title));

        if(description != 0)
            input.setDescription(context.getString(description));

        input.setBtnLeftText(context.getString(left));
        input.setBtnRightText(context.getString(right));

        return input;
    }


    // Ends the check; reached after a failed read, a successful read or a cancelled prompt alike
    private void onFingerprintFailed()
    {
        // Closes the prompt first, whether or not this call ends up reporting.
        cancelPrompt();

        boolean report;
        // The check and the set happen in one locked step, so if a prompt callback and the timeout
        // arrive together, exactly one of them sees false.
        synchronized (this) {
            report = callback != null && !cancelled;
            if (report) {
                cancelled = true;
            }
        }
        if(report)
        {
            // resetButton also cancels the timeout timer, so its onFinish does not run after this
            // report.
            resetButton();
            feature.setStatus(1);
            callback.setFeatureState(27, true);
        }
    }

    private void authenticate(BiometricPrompt biometricPrompt, BiometricPrompt.PromptInfo promptInfo)
    {
        try {
            synchronized (this) {
                // A prompt already showing keeps this call from starting another; the field is set
                // before authenticate so it is in place once the prompt is up.
                if (!promptShowing) {
                    this.biometricPrompt = biometricPrompt;

                    biometricPrompt.authenticate(promptInfo);
                    promptShowing = true;
                }
            }
        }catch (NullPointerException nle)
        {
            Logger.error(""+nle.getLocalizedMessage());
        }
    }

    @Override
    public void onButtonPressed()
    {
        // Without FEATURE_FINGERPRINT the check ends at once with status -1 and no prompt or
        // timer.
        packageManager = context.getPackageManager();

        if(packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT))
        {
            startIfEnrolled();
        }

        else
        {
            feature.setStatus(-1);
            callback.setFeatureState(27, true);
        }
    }

    @Override
    public void resetButton()
    {
        cancelPrompt();

        // Written without the lock; the volatile write is seen by later checks, and the timer is
        // still null before the first scan.
        cancelled = true;
        if (timeoutTimer!= null) {
            timeoutTimer.cancel();
        }
    }

    public void startIfEnrolled()
    {
        // Only the NONE_ENROLLED result leads to the sheet; other canAuthenticate errors still go
        // on to startScan.
        if (!hasEnrolledFingerprints(context)) {
            Logger.debug("hasEnrolledFingerprints");
            callback.showBottomSheet(27,
                    buildSheetInfo(context, 10011, StringIds.noFingerprintTitle, StringIds.noFingerprintDescription, StringIds.noFingerprintLeftButton, StringIds.noFingerprintRightButton));
        }
        else {
            startScan();
        }
    }

    public void startScan()
    {

        Logger.debug("startCheckingFingerPrint");
        initBiometricPrompt();

        // Re-arms reporting for this scan after an earlier scan or resetButton set the flag.
        cancelled = false;

        // Shows the timeout sheet when no read ends the check within five seconds
        timeoutTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                boolean report;
                // Locks the outer object, the same lock onFingerprintFailed uses, so the timeout
                // and a read outcome cannot both report.
                synchronized (FingerprintFeature.this) {
                    report = !cancelled;
                    cancelled = true;
                }
                if(report)
                {
                    cancelPrompt();
                    callback.showBottomSheet(27,
                            buildSheetInfo(context, 27, StringIds.fingerprintTimeoutTitle,
                                    0, StringIds.sheetLeftButton, StringIds.fingerprintTimeoutRightButton));

                    resetButton();
                }
            }
        }.start();
    }

    private static boolean hasEnrolledFingerprints(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        int errorCode = biometricManager.canAuthenticate();
        // Success and every error code other than BIOMETRIC_ERROR_NONE_ENROLLED give true, so
        // isSupported is false only when nothing is enrolled.
        return errorCode != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }

    @Override
    public boolean isSupported() {
        return hasEnrolledFingerprints(context);
    }


}
