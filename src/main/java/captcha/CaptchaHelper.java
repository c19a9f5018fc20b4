/*
 * verify reads the reCAPTCHA site key from resources and fails at once when it is empty. Otherwise
 * it starts a SafetyNet reCAPTCHA check and reports through the Callback once. It reports success
 * with a non-empty token, or failure with the generic message when the token is empty or the task
 * fails. The activity supplies both the resources and the listener scope.
 */
package captcha;

import android.app.Activity;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;
import com.google.android.gms.safetynet.SafetyNet;

import logging.Logger;

/**
 * Asks the user to solve a reCAPTCHA before an OTP is requested (when the app config says
 * sendCaptcha). The token it yields goes with the OTP request, and the server verifies it; without
 * a token the request is not made.
 */
public final class CaptchaHelper {

    /**
     * isSuccess with the reCAPTCHA token, or the message to show when no token was obtained.
     */
    public interface Callback {
        void onResult(boolean isSuccess, String verificationToken, String errorMessage);
    }

    private CaptchaHelper() {
    }

    public static void verify(Activity activity, Callback callback) {
        String siteKey = activity.getString(R.string.recaptcha_site_key);
        // An empty site key is reported through the callback as an ordinary failure, so callers
        // need no separate configuration check.
        if (TextUtils.isEmpty(siteKey)) {
            Logger.error("reCAPTCHA site key is not configured");
            callback.onResult(false, null, activity.getString(R.string.something_went_wrong));
            return;
        }
        SafetyNet.getClient(activity).verifyWithRecaptcha(siteKey)
                .addOnSuccessListener(activity, response -> {
                    String token = response.getTokenResult();
                    // An empty token counts as failure, so isSuccess is never true without a token
                    // to send.
                    if (TextUtils.isEmpty(token)) {
                        callback.onResult(false, null, activity.getString(R.string.something_went_wrong));
                    } else {
                        callback.onResult(true, token, null);
                    }
                })
                .addOnFailureListener(activity, e -> {
                    // The exception text goes only to the log; the user always sees the generic
                    // message.
                    Logger.error("reCAPTCHA failed: " + e.getMessage());
                    callback.onResult(false, null, activity.getString(R.string.something_went_wrong));
                });
    }
}
